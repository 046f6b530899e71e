package com.velnerex.note.views;

import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.velnerex.note.data.Note;

/**
 * Chained setup for a NoteDetailView row: every call returns the builder so further calls can
 * follow. note and onCheckedChanged both accept null. onBind and onUnbind each hold a single
 * listener, so a second call replaces the first. The id overloads all end in one model id, and
 * that id has to stay stable and distinct among models in the same controller.
 */
public interface NoteDetailViewModelBuilder {
  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(long id);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(long id1, long id2);

  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(@Nullable CharSequence id);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(@Nullable CharSequence id1, long id2);

  /**
   * @param id a stable and unique identifier for this model
   *
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

  /**
   * @return this builder to continue configuring attributes
   */
  NoteDetailViewModelBuilder id(@Nullable Number... ids);

  /**
   * Model field setter
   */
  NoteDetailViewModelBuilder note(@org.jetbrains.annotations.Nullable Note note);

  /**
   * Model field setter
   */
  NoteDetailViewModelBuilder onCheckedChanged(
      @org.jetbrains.annotations.Nullable CompoundButton.OnCheckedChangeListener onCheckedChanged);

  /**
   * Register a listener that will be called when this model is bound to a view. The current view
   * that is bound to this model is passed as a parameter.
   * <p>
   * Warning: This replaces any listener set before.
   */
  NoteDetailViewModelBuilder onBind(
      OnModelBoundListener<NoteDetailViewModel_, NoteDetailView> onModelBoundListener);

  /**
   * Register a callback to be notified when this model is unbound from a view.
   * <p>
   * Warning: This replaces any listener set before.
   */
  NoteDetailViewModelBuilder onUnbind(
      OnModelUnboundListener<NoteDetailViewModel_, NoteDetailView> onModelUnboundListener);

  /**
   * Override the size of this item in a spanned grid system.
   * Also see {@link com.airbnb.epoxy.EpoxyModel#getSpanSize(int, int, int)}.
   */
  NoteDetailViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
