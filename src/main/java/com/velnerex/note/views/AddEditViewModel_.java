/*
 * Describes one full-width add/edit item for an Epoxy-driven RecyclerView. Callers chain setters
 * for a populate flag, title and description text (literal, string resource or plural resource)
 * and two text-change callbacks, then add the model to an EpoxyController. On bind the values are
 * pushed into an AddEditView built in code; a rebind against an earlier model of the same class
 * pushes only what differs. The setters call onMutation first so Epoxy can refuse changes once the
 * model is added, and equals/hashCode drive the state checks run before and after binding. Unbind
 * detaches both callbacks and clears the view before it is reused.
 */
package com.velnerex.note.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class AddEditViewModel_ extends EpoxyModel<AddEditView> implements GeneratedModel<AddEditView>, AddEditViewModelBuilder {
  /**
   * One bit per settable attribute: 0 populateEvent, 1 title, 2 description, 3 titleTextChanged, 4
   * descriptionTextChanged; each setter sets its bit and reset clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  private OnModelBoundListener<AddEditViewModel_, AddEditView> onModelBoundListener;

  private OnModelUnboundListener<AddEditViewModel_, AddEditView> onModelUnboundListener;

  private boolean populateEvent = false;

  private StringAttributeData title;

  private StringAttributeData description;

  @Nullable
  private Function1<? super String, Unit> titleTextChanged;

  @Nullable
  private Function1<? super String, Unit> descriptionTextChanged;

  /**
   * Title and description start as StringAttributeData holding null, so bind, getTitle and
   * getDescription can call toString without a null check.
   */
  public AddEditViewModel_() {
    title = new StringAttributeData((CharSequence) null);
    description = new StringAttributeData((CharSequence) null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected AddEditView buildView(ViewGroup parent) {
    AddEditView v = new AddEditView(parent.getContext());
    // MATCH_PARENT width pairs with getSpanSize returning the full span count, so the item fills a
    // whole row even in a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AddEditView object,
      final int position) {
    // Runs before bind and compares the model with its state when it was added, so a mutation made
    // in between is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AddEditView object) {
    super.bind(object);
    object.setPopulateEvent(populateEvent);
    // Text is resolved against the view's context, which turns a stored string or plural resource
    // id into actual text.
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
    object.setTitleTextChanged(titleTextChanged);
    object.setDescriptionTextChanged(descriptionTextChanged);
  }

  @Override
  public void bind(AddEditView object, EpoxyModel previousModel) {
    // A previous model of another class, or null (instanceof is false for null), gives no basis
    // for diffing, so the full bind runs.
    if (!(previousModel instanceof AddEditViewModel_)) {
      bind(object);
      return;
    }
    AddEditViewModel_ that = (AddEditViewModel_) previousModel;
    super.bind(object);
    if (populateEvent != that.populateEvent) {
      object.setPopulateEvent(populateEvent);
    }
    // Text attributes are compared by value, and only changed ones reach the view; for example,
    // editing only the description leaves setTitle uncalled.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.setDescription(description.toString(object.getContext()));
    }
    // Callbacks are compared only by presence: replacing one non-null lambda with another non-null
    // one is not pushed, so the view keeps the earlier callback object.
    if ((titleTextChanged == null) != (that.titleTextChanged == null)) {
      object.setTitleTextChanged(titleTextChanged);
    }
    if ((descriptionTextChanged == null) != (that.descriptionTextChanged == null)) {
      object.setDescriptionTextChanged(descriptionTextChanged);
    }
  }

  @Override
  public void handlePostBind(AddEditView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Checked after the bound listener runs, so a listener that changes the model is reported as a
    // change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AddEditViewModel_ onBind(
      OnModelBoundListener<AddEditViewModel_, AddEditView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(AddEditView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Detaching both callbacks before clear() means whatever clear() does to the view's text runs
    // with no callback attached.
    object.setTitleTextChanged(null);
    object.setDescriptionTextChanged(null);
    object.clear();
  }

  @Override
  public AddEditViewModel_ onUnbind(
      OnModelUnboundListener<AddEditViewModel_, AddEditView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public AddEditViewModel_ populateEvent(boolean populateEvent) {
    assignedAttributes.set(0);
    onMutation();
    this.populateEvent = populateEvent;
    return this;
  }

  public boolean populateEvent() {
    return populateEvent;
  }

  @androidx.annotation.Nullable
  public CharSequence getTitle(Context context) {
    // Resolves whichever form was last set (literal text, string resource or plural), so a
    // resource-backed title needs a Context to produce text.
    return title.toString(context);
  }

  @Override
  public AddEditViewModel_ title(@androidx.annotation.Nullable CharSequence title) {
    onMutation();
    this.assignedAttributes.set(1);
    this.title.setValue(title);
    return this;
  }

  @Override
  public AddEditViewModel_ title(@StringRes int stringRes) {
    onMutation();
    this.assignedAttributes.set(1);
    this.title.setValue(stringRes);
    return this;
  }

  @Override
  public AddEditViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.assignedAttributes.set(1);
    this.title.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public AddEditViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.assignedAttributes.set(1);
    // The quantity only picks the plural branch; a count that should appear in the text must also
    // be passed in formatArgs.
    this.title.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @androidx.annotation.Nullable
  public CharSequence getDescription(Context context) {
    return description.toString(context);
  }

  @Override
  public AddEditViewModel_ description(@androidx.annotation.Nullable CharSequence description) {
    onMutation();
    this.assignedAttributes.set(2);
    this.description.setValue(description);
    return this;
  }

  @Override
  public AddEditViewModel_ description(@StringRes int stringRes) {
    onMutation();
    this.assignedAttributes.set(2);
    this.description.setValue(stringRes);
    return this;
  }

  @Override
  public AddEditViewModel_ description(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.assignedAttributes.set(2);
    this.description.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public AddEditViewModel_ descriptionQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.assignedAttributes.set(2);
    this.description.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public AddEditViewModel_ titleTextChanged(
      @Nullable Function1<? super String, Unit> titleTextChanged) {
    // The bit is set before onMutation here, while the text setters set it after; either way the
    // field is assigned only after onMutation returns.
    this.assignedAttributes.set(3);
    onMutation();
    this.titleTextChanged = titleTextChanged;
    return this;
  }

  @Nullable
  public Function1<? super String, Unit> titleTextChanged() {
    return titleTextChanged;
  }

  @Override
  public AddEditViewModel_ descriptionTextChanged(
      @Nullable Function1<? super String, Unit> descriptionTextChanged) {
    this.assignedAttributes.set(4);
    onMutation();
    this.descriptionTextChanged = descriptionTextChanged;
    return this;
  }

  @Nullable
  public Function1<? super String, Unit> descriptionTextChanged() {
    return descriptionTextChanged;
  }

  @Override
  public AddEditViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddEditViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AddEditViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AddEditViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddEditViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public AddEditViewModel_ id(@androidx.annotation.Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public AddEditViewModel_ layout(@LayoutRes int layoutRes) {
    // The view is created in buildView without any layout resource, so assigning one is refused
    // outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AddEditViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AddEditViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AddEditViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AddEditViewModel_ hide() {
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AddEditViewModel_ reset() {
    // Returns every attribute to its constructor state, using fresh StringAttributeData objects
    // rather than clearing the old ones, and lets the base class reset its own state last.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    assignedAttributes.clear();
    populateEvent = false;
    title = new StringAttributeData((CharSequence) null);
    description = new StringAttributeData((CharSequence) null);
    titleTextChanged = null;
    descriptionTextChanged = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AddEditViewModel_)) return false;
    if (!super.equals(o)) return false;
    AddEditViewModel_ that = (AddEditViewModel_) o;
    // Listeners and callbacks count only by presence, so two models differing just in lambda
    // identity compare equal; a controller creating new lambdas on every build therefore does not
    // force a rebind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if (populateEvent != that.populateEvent) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if ((titleTextChanged == null) != (that.titleTextChanged == null)) {
      return false;
    }
    return (descriptionTextChanged == null) == (that.descriptionTextChanged == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals field for field; listeners and callbacks add 1 or 0, so their identity never
    // changes the hash and the pre- and post-bind state checks stay stable.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (populateEvent ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (titleTextChanged != null ? 1 : 0);
    result = 31 * result + (descriptionTextChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the flag and the two text attributes; listeners and callbacks are left out.
    return "AddEditViewModel_{"
        + "populateEvent_Boolean=" + populateEvent
        + ", title_StringAttributeData=" + title
        + ", description_StringAttributeData=" + description
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Ignores position and item count and always takes the whole row, e.g. 3 of 3 spans in a
    // three-column grid.
    return totalSpanCount;
  }

  // Programmatic views have no layout resource to serve as the view type.
  @Override
  protected int getViewType() {
    return 0;
  }
}
