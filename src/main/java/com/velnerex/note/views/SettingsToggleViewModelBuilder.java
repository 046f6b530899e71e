/*
 * Declares the chained setters used to configure a settings toggle row: its label as text, a
 * string resource, a formatted resource or a plural, a checked state, a checked-change listener,
 * ids, a span override and bind and unbind callbacks. Every method returns the builder, so calls
 * can be chained in any order.
 */
package com.velnerex.note.views;

import android.widget.CompoundButton;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

public interface SettingsToggleViewModelBuilder {
  SettingsToggleViewModelBuilder label(@androidx.annotation.Nullable CharSequence label);

  SettingsToggleViewModelBuilder label(@StringRes int labelRes);

  SettingsToggleViewModelBuilder label(@StringRes int labelRes, Object... formatArgs);

  SettingsToggleViewModelBuilder labelQuantityRes(@PluralsRes int pluralResId, int quantity,
      Object... formatArgs);

  /**
   * The checked state is a nullable Boolean object rather than a primitive.
   */
  SettingsToggleViewModelBuilder checked(@Nullable Boolean checked);

  SettingsToggleViewModelBuilder checkedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener listener);

  SettingsToggleViewModelBuilder id(long id);

  SettingsToggleViewModelBuilder id(long id1, long id2);

  SettingsToggleViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  SettingsToggleViewModelBuilder id(@androidx.annotation.Nullable CharSequence id1,
      @androidx.annotation.Nullable CharSequence... idSuffixes);

  SettingsToggleViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id2);

  SettingsToggleViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

  SettingsToggleViewModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * The callback types name SettingsToggleViewModel_ and SettingsToggleView, so bind and unbind
   * listeners receive that concrete model and view.
   */
  SettingsToggleViewModelBuilder onBind(
      OnModelBoundListener<SettingsToggleViewModel_, SettingsToggleView> listener);

  SettingsToggleViewModelBuilder onUnbind(
      OnModelUnboundListener<SettingsToggleViewModel_, SettingsToggleView> listener);
}
