/*
 * Describes one full-width NoteDetailView row in an Epoxy list, built in code and holding a
 * nullable Note and a nullable CompoundButton.OnCheckedChangeListener. Setters record which
 * attribute was assigned and run Epoxy's mutation check. bind hands both values to the view, while
 * the two-argument bind resends only what changed compared with the model previously bound there.
 * unbind detaches the checked-change listener from the view. addTo registers the model for the
 * state check that handlePreBind and handlePostBind repeat.
 */
package com.velnerex.note.views;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.velnerex.note.data.Note;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public class NoteDetailViewModel_ extends EpoxyModel<NoteDetailView> implements GeneratedModel<NoteDetailView>, NoteDetailViewModelBuilder {
  private OnModelBoundListener<NoteDetailViewModel_, NoteDetailView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NoteDetailViewModel_, NoteDetailView> onModelUnboundListener_epoxyGeneratedModel;
  // Bit 0 marks that note(...) was called and bit 1 that onCheckedChanged(...) was called; reset()
  // clears both.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  // Null until set; bind passes null straight to setNote.
  @Nullable private Note note_Note = null;
  @Nullable private CompoundButton.OnCheckedChangeListener onCheckedChanged_OnCheckedChangeListener = null;

  public NoteDetailViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers this model, after the base add, for the check that its state stays as it was when
    // added.
    addWithDebugValidation(controller);
  }

  @Override
  protected NoteDetailView buildView(ViewGroup parent) {
    NoteDetailView v = new NoteDetailView(parent.getContext());
    // The view fills the parent's width and wraps its content's height.
    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(p);
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, NoteDetailView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final NoteDetailView object) {
    super.bind(object);
    // A full bind sends both values every time, null included.
    object.setNote(note_Note);
    object.onCheckedChanged(onCheckedChanged_OnCheckedChangeListener);
  }

  // The note is compared with Note.equals and resent only when it differs, including a change to
  // or from null. The listener is resent only when one side is null and the other is not, so
  // replacing one non-null listener with another leaves the view's listener as it was on this
  // path.
  @Override
  public void bind(final NoteDetailView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof NoteDetailViewModel_)) {
      bind(object);
      return;
    }
    NoteDetailViewModel_ that = (NoteDetailViewModel_) previousModel;
    super.bind(object);
    if (note_Note != null ? !note_Note.equals(that.note_Note) : that.note_Note != null) {
      object.setNote(note_Note);
    }
    if ((onCheckedChanged_OnCheckedChangeListener == null) != (that.onCheckedChanged_OnCheckedChangeListener == null)) {
      object.onCheckedChanged(onCheckedChanged_OnCheckedChangeListener);
    }
  }

  @Override
  public void handlePostBind(final NoteDetailView object, int position) {
    // The bound listener runs before the check, so a change it makes to the model is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NoteDetailViewModel_ onBind(OnModelBoundListener<NoteDetailViewModel_, NoteDetailView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NoteDetailView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Runs after the unbound listener, so that listener still sees the view with its
    // checked-change listener attached.
    object.onCheckedChanged(null);
  }

  @Override
  public NoteDetailViewModel_ onUnbind(OnModelUnboundListener<NoteDetailViewModel_, NoteDetailView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NoteDetailViewModel_ note(@Nullable Note note) {
    // The attribute bit and the mutation check come before the note is stored.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.note_Note = note;
    return this;
  }

  @Nullable
  public Note note() {
    return note_Note;
  }

  @Override
  public NoteDetailViewModel_ onCheckedChanged(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChanged) {
    // Bit 1 is set and the mutation check runs before the listener is stored.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onCheckedChanged_OnCheckedChangeListener = onCheckedChanged;
    return this;
  }

  @Nullable
  public CompoundButton.OnCheckedChangeListener onCheckedChanged() {
    return onCheckedChanged_OnCheckedChangeListener;
  }

  @Override
  public NoteDetailViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NoteDetailViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoteDetailViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NoteDetailViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoteDetailViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public NoteDetailViewModel_ id(@androidx.annotation.Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NoteDetailViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because buildView creates the view and a layout resource has no use here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NoteDetailViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public NoteDetailViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NoteDetailViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoteDetailViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Clears both listeners, the attribute bits, the note and the checked-change listener, then
  // resets the base fields.
  @Override
  public NoteDetailViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    note_Note = null;
    onCheckedChanged_OnCheckedChangeListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NoteDetailViewModel_)) return false;
    if (!super.equals(o)) return false;
    NoteDetailViewModel_ that = (NoteDetailViewModel_) o;
    // Listeners count only by whether they are set, while the note uses Note.equals. For example,
    // two models with equal notes and different non-null checked-change listeners are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (note_Note != null ? !note_Note.equals(that.note_Note) : that.note_Note != null) {
      return false;
    }
    if ((onCheckedChanged_OnCheckedChangeListener == null) != (that.onCheckedChanged_OnCheckedChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0, and the note adds its own hashCode or 0 when
    // null.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (note_Note != null ? note_Note.hashCode() : 0);
    result = 31 * result + (onCheckedChanged_OnCheckedChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the note and the checked-change listener, followed by the base model's text.
    return "NoteDetailViewModel_{" +
        "note_Note=" + note_Note +
        ", onCheckedChanged_OnCheckedChangeListener=" + onCheckedChanged_OnCheckedChangeListener +
        "}" + super.toString();
  }

  // Takes every span of a grid row whatever the position, e.g. 4 in a four-span grid.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
