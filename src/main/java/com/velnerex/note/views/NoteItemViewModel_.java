/*
 * Holds a note row's title, description and date text plus edit, share and click listeners, and
 * copies them onto a NoteItemView that it creates itself, without a layout resource. Setters
 * record each assigned attribute in a bit set and call onMutation first. addTo then refuses the
 * model unless title, date and description were set. Binding either pushes every value or, given
 * the previous model of the same class, only the ones that differ. equals and hashCode compare
 * text fully but listeners only by presence, and the bind validation checks rely on that.
 */
package com.velnerex.note.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import org.jetbrains.annotations.Nullable;

public class NoteItemViewModel_ extends EpoxyModel<NoteItemView> implements GeneratedModel<NoteItemView>, NoteItemViewModelBuilder {
  private OnModelBoundListener<NoteItemViewModel_, NoteItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<NoteItemViewModel_, NoteItemView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Bit index per attribute: 0 title, 1 description, 2 date, 3 edit listener, 4 share listener, 5
   * click listener; only 0 to 2 are checked in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
  /**
   * Each text attribute can hold a plain CharSequence, a string resource, a formatted resource or
   * a plural resource, and it is turned into text only at bind time with a Context.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  private StringAttributeData description_StringAttributeData = new StringAttributeData();
  private StringAttributeData date_StringAttributeData = new StringAttributeData();

  @Nullable
  private View.OnClickListener onEditListener_OnClickListener;
  @Nullable
  private View.OnClickListener onShareListener_OnClickListener;
  @Nullable
  private View.OnClickListener onClickListener_OnClickListener;

  public NoteItemViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs the base class's add-time bookkeeping before the required-value checks, so a model
    // missing a value throws only after those steps.
    addWithDebugValidation(controller);
    // Checks title, then date, then description, so a model with none of them reports the missing
    // title first; the three listeners may stay unset.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setDate");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }


  @Override
  protected NoteItemView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, full width and wrapping its content,
    // which is why layout resources are refused below.
    NoteItemView view = new NoteItemView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NoteItemView object,
      final int position) {
    // Fails if the model's state no longer matches what it was when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NoteItemView object) {
    super.bind(object);
    // Every attribute is pushed, including null listeners, so a recycled view cannot keep values
    // from an earlier model.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setDate(date_StringAttributeData.toString(object.getContext()));
    object.onEditListener(onEditListener_OnClickListener);
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.onClickListener(onClickListener_OnClickListener);
    object.onShareListener(onShareListener_OnClickListener);
  }

  @Override
  public void bind(NoteItemView object, EpoxyModel previousModel) {
    // Only another model of this class can be diffed field by field; any other previous model gets
    // a full bind.
    if (!(previousModel instanceof NoteItemViewModel_)) {
      bind(object);
      return;
    }
    NoteItemViewModel_ that = (NoteItemViewModel_) previousModel;
    super.bind(object);
    // Text is re-set only when its attribute data differs, e.g. the same title with a new date
    // calls setDate alone.
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if (date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData) : that.date_StringAttributeData != null) {
      object.setDate(date_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared by null versus non-null only, matching equals, so swapping one
    // non-null listener for another does not re-set it here.
    if ((onEditListener_OnClickListener == null) != (that.onEditListener_OnClickListener == null)) {
      object.onEditListener(onEditListener_OnClickListener);
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.onClickListener(onClickListener_OnClickListener);
    }
    if ((onShareListener_OnClickListener == null) != (that.onShareListener_OnClickListener == null)) {
      object.onShareListener(onShareListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final NoteItemView object, final int position) {
    // The bound listener runs before the validation, so a change it makes to the model during bind
    // is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NoteItemViewModel_ onBind(
      OnModelBoundListener<NoteItemViewModel_, NoteItemView> listener) {
    // onMutation runs before the field changes so the base class can check that the model may
    // still be changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NoteItemView object) {
    // Clearing the three click listeners on unbind keeps a reused view from firing callbacks that
    // belong to this model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onEditListener((View.OnClickListener) null);
    object.onShareListener((View.OnClickListener) null);
    object.onClickListener((View.OnClickListener) null);
  }

  @Override
  public NoteItemViewModel_ onUnbind(
      OnModelUnboundListener<NoteItemViewModel_, NoteItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Resolves the title with the caller's context, so resource-based titles follow that context's
   * locale and configuration.
   */
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public NoteItemViewModel_ title(@NonNull CharSequence title) {
    onMutation();
    // Marks the title as assigned; the same bit 0 is set by each of the four title setters, so any
    // one of them satisfies addTo.
    assignedAttributes_epoxyGeneratedModel.set(0);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public NoteItemViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public NoteItemViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The format arguments are kept with the resource id and applied only when the text is
    // resolved at bind time.
    title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public NoteItemViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // quantity picks the plural form and formatArgs fill its placeholders, e.g. quantity 3 with
    // argument 3 can read as a count of three.
    title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getDescription(Context context) {
    return description_StringAttributeData.toString(context);
  }

  @Override
  public NoteItemViewModel_ description(@NonNull CharSequence description) {
    onMutation();
    // Bit 1 marks the description as assigned for the check in addTo.
    assignedAttributes_epoxyGeneratedModel.set(1);
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public NoteItemViewModel_ description(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    description_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public NoteItemViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    description_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public NoteItemViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    description_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getDate(Context context) {
    return date_StringAttributeData.toString(context);
  }

  @Override
  public NoteItemViewModel_ date(@NonNull CharSequence date) {
    onMutation();
    // Bit 2 marks the date as assigned for the check in addTo.
    assignedAttributes_epoxyGeneratedModel.set(2);
    if (date == null) {
      throw new IllegalArgumentException("date cannot be null");
    }
    this.date_StringAttributeData.setValue(date);
    return this;
  }

  @Override
  public NoteItemViewModel_ date(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    date_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public NoteItemViewModel_ date(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    date_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public NoteItemViewModel_ dateQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    date_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public NoteItemViewModel_ onEditListener(
      @Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> listener) {
    // Bit 3 records that a value was given even when it is null; the listener is optional.
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    if (listener == null) {
      this.onEditListener_OnClickListener = null;
    } else {
      // Wraps the model-aware listener as a plain View.OnClickListener, so bind can hand the same
      // field type to the view either way.
      this.onEditListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public NoteItemViewModel_ onEditListener(@Nullable View.OnClickListener onEditListener) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.onEditListener_OnClickListener = onEditListener;
    return this;
  }

  @Nullable
  public View.OnClickListener onEditListener() {
    return onEditListener_OnClickListener;
  }

  @Override
  public NoteItemViewModel_ onShareListener(
      @Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> listener) {
    // Bit 4 tracks the share listener, which addTo does not require.
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    if (listener == null) {
      this.onShareListener_OnClickListener = null;
    } else {
      this.onShareListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public NoteItemViewModel_ onShareListener(@Nullable View.OnClickListener onShareListener) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.onShareListener_OnClickListener = onShareListener;
    return this;
  }

  @Nullable
  public View.OnClickListener onShareListener() {
    return onShareListener_OnClickListener;
  }

  @Override
  public NoteItemViewModel_ onClickListener(
      @Nullable OnModelClickListener<NoteItemViewModel_, NoteItemView> listener) {
    // Bit 5 tracks the row click listener, also optional.
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    if (listener == null) {
      this.onClickListener_OnClickListener = null;
    } else {
      this.onClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public NoteItemViewModel_ onClickListener(@Nullable View.OnClickListener onClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener onClickListener() {
    return onClickListener_OnClickListener;
  }

  @Override
  public NoteItemViewModel_ id(long id) {
    // The id overloads delegate to the base class and return this type so chained calls keep the
    // concrete model.
    super.id(id);
    return this;
  }

  @Override
  public NoteItemViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NoteItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NoteItemViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NoteItemViewModel_ id(@androidx.annotation.Nullable CharSequence id1,
      @androidx.annotation.Nullable CharSequence... idSuffixes) {
    super.id(id1, idSuffixes);
    return this;
  }

  @Override
  public NoteItemViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id2) {
    super.id(key, id2);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout id exists for this model because buildView constructs the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public NoteItemViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NoteItemViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public NoteItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NoteItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NoteItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NoteItemViewModel_ reset() {
    // Returns every field and bit to its initial state, so required text must be set again before
    // the model can be added.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    // Fresh attribute objects are created instead of clearing the old ones.
    title_StringAttributeData = new StringAttributeData();
    description_StringAttributeData = new StringAttributeData();
    date_StringAttributeData = new StringAttributeData();
    onEditListener_OnClickListener = null;
    onShareListener_OnClickListener = null;
    onClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NoteItemViewModel_)) {
      return false;
    }
    // The base comparison runs first, so models with different ids or visibility differ before any
    // field is checked.
    if (!super.equals(o)) {
      return false;
    }
    NoteItemViewModel_ that = (NoteItemViewModel_) o;
    // Listeners count only by presence, e.g. two models with title "A" and two different non-null
    // click listeners are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      return false;
    }
    if (date_StringAttributeData != null ? !date_StringAttributeData.equals(that.date_StringAttributeData) : that.date_StringAttributeData != null) {
      return false;
    }
    if ((onEditListener_OnClickListener == null) != (that.onEditListener_OnClickListener == null)) {
      return false;
    }
    if ((onShareListener_OnClickListener == null) != (that.onShareListener_OnClickListener == null)) {
      return false;
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, so the hash changes when a listener is set or removed but not
    // when it is replaced; with base hash h and a bound listener the first step gives 31*h+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (date_StringAttributeData != null ? date_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onEditListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onShareListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoteItemViewModel_{"
        + "title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", date_StringAttributeData=" + date_StringAttributeData
        + ", onEditListener_OnClickListener=" + onEditListener_OnClickListener
        + ", onShareListener_OnClickListener=" + onShareListener_OnClickListener
        + ", onClickListener_OnClickListener=" + onClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each note take a whole row, e.g. 3 of 3 spans in a
    // three-column grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
