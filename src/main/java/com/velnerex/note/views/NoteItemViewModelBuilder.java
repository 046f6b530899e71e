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
 * Chained setup for a NoteItemView row: every call returns the builder. date, description and
 * title can each be given in four ways: a string resource, a string resource with format
 * arguments, a non-null CharSequence, or a plural resource with a quantity and format arguments.
 * The click, edit and share listeners each accept a plain View.OnClickListener or an
 * OnModelClickListener typed to NoteItemViewModel_ and NoteItemView, and any of them may be null.
 * onBind and onUnbind each hold one listener, so a later call replaces the earlier one. The id
 * overloads give the model its identity, which has to stay stable and distinct within a
 * controller.
 */
public interface NoteItemViewModelBuilder {
  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(long id);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(long id1, long id2);

  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(@Nullable CharSequence id);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(@Nullable CharSequence id1, long id2);

  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteItemViewModelBuilder id(@Nullable Number... ids);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder date(@StringRes int textRes);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder date(@StringRes int textRes, Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder date(@NonNull CharSequence text);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder dateQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder description(@StringRes int textRes);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder description(@StringRes int textRes, Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder description(@NonNull CharSequence text);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder title(@StringRes int textRes);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder title(@StringRes int textRes, Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder title(@NonNull CharSequence text);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onClickListener(
      @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onClickListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> onClickListener);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onEditListener(
      @org.jetbrains.annotations.Nullable View.OnClickListener onEditListener);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onEditListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> onEditListener);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onShareListener(
      @org.jetbrains.annotations.Nullable View.OnClickListener onShareListener);

  /**
   * Model field setter
   */
  NoteItemViewModelBuilder onShareListener(
      @org.jetbrains.annotations.Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> onShareListener);

  /**
   * Register a listener that will be called when this model is bound to a view. The current view
   * that is bound to this model is passed as a parameter.
   * <p>
   * Warning: This replaces any listener set before.
   */
  NoteItemViewModelBuilder onBind(
      OnModelBoundListener<NoteItemViewModel_, NoteItemView> onModelBoundListener);

  /**
   * Register a callback to be notified when this model is unbound from a view.
   * <p>
   * Warning: This replaces any listener set before.
   */
  NoteItemViewModelBuilder onUnbind(
      OnModelUnboundListener<NoteItemViewModel_, NoteItemView> onModelUnboundListener);

  /**
   * Override the size of this item in a spanned grid system.
   * Also see {@link com.airbnb.epoxy.EpoxyModel#getSpanSize(int, int, int)}.
   */
  NoteItemViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
