/*
 * Declares the chainable setters for a settings row model with an icon, setting text and a click
 * listener. Each setter returns the builder, so calls can be chained. Settings text can come from
 * plain text, a string resource, formatted arguments or a plural resource. Bind and unbind hooks
 * receive the model and its view.
 */
package com.velnerex.note.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public interface SettingsViewModelBuilder {
    SettingsViewModelBuilder id(long id);

    SettingsViewModelBuilder id(long id1, long id2);

    SettingsViewModelBuilder id(@Nullable CharSequence key);

    SettingsViewModelBuilder id(@Nullable CharSequence key, long id);

    SettingsViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keyFormat);

    SettingsViewModelBuilder id(@Nullable Number... ids);

    SettingsViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SettingsViewModelBuilder setting(@NonNull CharSequence setting);

    SettingsViewModelBuilder setting(@StringRes int stringRes);

    SettingsViewModelBuilder setting(@StringRes int stringRes, Object... formatArgs);

    SettingsViewModelBuilder settingQuantityRes(@PluralsRes int pluralRes, int count, Object... formatArgs);

    SettingsViewModelBuilder icon(int icon);

    SettingsViewModelBuilder onSettingClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    /**
     * Unlike the plain View listener, this form receives the model and its view along with the
     * click.
     */
    SettingsViewModelBuilder onSettingClickListener(@org.jetbrains.annotations.Nullable OnModelClickListener<SettingsViewModel_, SettingsView> listener);

    SettingsViewModelBuilder onBind(OnModelBoundListener<SettingsViewModel_, SettingsView> listener);

    SettingsViewModelBuilder onUnbind(OnModelUnboundListener<SettingsViewModel_, SettingsView> listener);
}
