/*
 * Declares the chainable setters that configure an AboutView model before it is added to an Epoxy
 * controller. Every method returns the builder, so calls chain; they cover the ids, the bind and
 * unbind callbacks, the version text, an app-info click listener and the grid span size.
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

/**
 * A builder interface to add a model to an {@link com.airbnb.epoxy.EpoxyController}.
 */
public interface AboutViewModelBuilder {
    AboutViewModelBuilder id(long id);

    AboutViewModelBuilder id(@Nullable CharSequence id);

    AboutViewModelBuilder id(long id1, long id2);

    AboutViewModelBuilder id(@Nullable CharSequence id, long id1);

    /**
     * Builds the id from one key followed by any number of further keys.
     */
    AboutViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... ids);

    AboutViewModelBuilder id(@Nullable Number... ids);

    AboutViewModelBuilder onBind(OnModelBoundListener<AboutViewModel_, AboutView> onModelBoundListener);

    AboutViewModelBuilder onUnbind(OnModelUnboundListener<AboutViewModel_, AboutView> onModelUnboundListener);

    /**
     * Version text can come from a string resource with format arguments, plain non-null text, a
     * bare string resource, or a plurals resource with a quantity.
     */
    AboutViewModelBuilder version(@StringRes int versionResId, Object... formatArgs);

    AboutViewModelBuilder version(@NonNull CharSequence version);

    AboutViewModelBuilder version(@StringRes int versionResId);

    AboutViewModelBuilder versionQuantityRes(@PluralsRes int versionResId, int quantity, Object... formatArgs);

    /**
     * The click listener comes in two forms: an Epoxy model listener, or a plain View listener.
     * Both accept null.
     */
    AboutViewModelBuilder onAppInfoClickListener(@org.jetbrains.annotations.Nullable OnModelClickListener<AboutViewModel_, AboutView> onAppInfoClickListener);

    AboutViewModelBuilder onAppInfoClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener onAppInfoClickListener);

    AboutViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
