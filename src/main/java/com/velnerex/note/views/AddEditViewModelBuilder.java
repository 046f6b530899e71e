/*
 * Declares the chainable setters for an AddEditView model in an Epoxy controller, and each one
 * returns the builder. Title and description each accept nullable plain text, a string resource
 * with or without format arguments, or a plurals resource with a quantity. The rest set ids, bind
 * and unbind callbacks, a populateEvent flag, per-field text-change callbacks and the grid span
 * size.
 */
package com.velnerex.note.views;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to add a model to an {@link com.airbnb.epoxy.EpoxyController}.
 */
public interface AddEditViewModelBuilder {
    AddEditViewModelBuilder id(long id);

    AddEditViewModelBuilder id(@Nullable CharSequence id);

    AddEditViewModelBuilder id(long id1, long id2);

    AddEditViewModelBuilder id(@Nullable CharSequence id, long id1);

    AddEditViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... ids);

    AddEditViewModelBuilder id(@Nullable Number... ids);

    AddEditViewModelBuilder onBind(OnModelBoundListener<AddEditViewModel_, AddEditView> onModelBoundListener);

    AddEditViewModelBuilder onUnbind(OnModelUnboundListener<AddEditViewModel_, AddEditView> onModelUnboundListener);

    AddEditViewModelBuilder title(@StringRes int titleResId, Object... formatArgs);

    /**
     * Unlike AboutView's version, a null title is allowed here; the description setter accepts
     * null too.
     */
    AddEditViewModelBuilder title(@Nullable CharSequence title);

    AddEditViewModelBuilder title(@StringRes int titleResId);

    /**
     * The quantity picks the plural form from the resource, and the format arguments fill its
     * placeholders.
     */
    AddEditViewModelBuilder titleQuantityRes(@PluralsRes int titleResId, int quantity, Object... formatArgs);

    AddEditViewModelBuilder description(@StringRes int descriptionResId, Object... formatArgs);

    AddEditViewModelBuilder description(@Nullable CharSequence description);

    AddEditViewModelBuilder description(@StringRes int descriptionResId);

    AddEditViewModelBuilder descriptionQuantityRes(@PluralsRes int descriptionResId, int quantity, Object... formatArgs);

    /**
     * Takes a single boolean that is passed along as populateEvent.
     */
    AddEditViewModelBuilder populateEvent(boolean populateEvent);

    /**
     * Takes a Kotlin function that receives a String and returns Unit, or null. The description
     * setter below has the same shape.
     */
    AddEditViewModelBuilder titleTextChanged(@org.jetbrains.annotations.Nullable Function1<? super String, Unit> titleTextChanged);

    AddEditViewModelBuilder descriptionTextChanged(@org.jetbrains.annotations.Nullable Function1<? super String, Unit> descriptionTextChanged);

    /**
     * Passes an optional callback that overrides the model's grid span size.
     */
    AddEditViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
