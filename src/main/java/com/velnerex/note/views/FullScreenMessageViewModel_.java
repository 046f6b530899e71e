/*
 * Describes one full-size list item for an Epoxy RecyclerView. Callers set an icon resource and a
 * required title through chained setters, the controller adds the model, and Epoxy later builds a
 * FullScreenMessageView in code and pushes the stored values into it on bind. Each setter calls
 * onMutation and records which attribute was set in a bit set, so addTo can reject a model whose
 * title was never given. Equality and hashCode cover the icon, the title and whether listeners
 * exist, and bind with a previous model reuses the same field comparisons to skip unchanged
 * setters.
 */
package com.velnerex.note.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FullScreenMessageViewModel_ extends EpoxyModel<FullScreenMessageView> implements GeneratedModel<FullScreenMessageView>, FullScreenMessageViewModelBuilder {
  /**
   * Optional callback run in handlePostBind after the view has received its values; only its
   * presence, not its identity, counts in equals and hashCode.
   */
  private OnModelBoundListener<FullScreenMessageViewModel_, FullScreenMessageView> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback run from unbind; as with the bound listener, only whether it is null affects
   * equality.
   */
  private OnModelUnboundListener<FullScreenMessageViewModel_, FullScreenMessageView> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Records assigned attributes: bit 0 for iconRes, bit 1 for title. Only bit 1 is checked, in
   * addTo, and reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Passed to the view on every full bind; it stays 0 unless iconRes is called, and 0 is handed to
   * setIconRes as is.
   */
  @DrawableRes
  private int iconRes_Int = 0;

  /**
   * Holds the title either as literal text or as a string, formatted-string or plural resource,
   * turned into text only when a Context is supplied in bind or getTitle.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The title is required: if no title setter has run, adding throws here, after the superclass
    // add and the debug validation have already happened.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected FullScreenMessageView buildView(ViewGroup parent) {
    // The view is created in code from the parent's context with no layout inflation, which is why
    // layout and getDefaultLayout throw.
    FullScreenMessageView view = new FullScreenMessageView(parent.getContext());
    // Fills the parent in both directions so the message takes the whole list area; getSpanSize
    // returning spanCount also makes it cover every grid column.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FullScreenMessageView object,
      final int position) {
    // Reports, with this message, any change made to the model after it was added to the
    // controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FullScreenMessageView object) {
    super.bind(object);
    object.setIconRes(iconRes_Int);
    // The title is resolved against the view's own context at bind time, so a resource-based title
    // is looked up here rather than when it was set.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(FullScreenMessageView object, EpoxyModel previousModel) {
    // Partial rebinding needs the old values; any other model type offers nothing to compare, so
    // the full bind runs instead.
    if (!(previousModel instanceof FullScreenMessageViewModel_)) {
      bind(object);
      return;
    }
    FullScreenMessageViewModel_ that = (FullScreenMessageViewModel_) previousModel;
    super.bind(object);
     // Only values that differ from the previous model are pushed, e.g. old icon 5 and new icon 5
     // skips setIconRes while a changed title still calls setTitle.
     if (iconRes_Int != that.iconRes_Int) {
      object.setIconRes(iconRes_Int);
    }
    // Titles are compared as stored data, not as resolved text, so no Context is needed for the
    // comparison.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(FullScreenMessageView object, int position) {
    // The bound listener runs after bind, so it sees the view with the model's values already
    // applied.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked again after the listener, so a bind or listener that changes the model is reported
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FullScreenMessageViewModel_ onBind(
      OnModelBoundListener<FullScreenMessageViewModel_, FullScreenMessageView> listener) {
    // onMutation runs before the field changes, letting Epoxy flag edits to a model that is
    // already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FullScreenMessageView object) {
    super.unbind(object);
    // Runs after the superclass unbind; with no listener set nothing more happens.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public FullScreenMessageViewModel_ onUnbind(
      OnModelUnboundListener<FullScreenMessageViewModel_, FullScreenMessageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ iconRes(@DrawableRes int iconRes) {
    // Any int is accepted, including 0; nothing ties the value to an existing drawable.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.iconRes_Int = iconRes;
    return this;
  }

  @DrawableRes
  public int iconRes() {
    return iconRes_Int;
  }

  /**
   * Resolves the stored title with the caller's context, giving the literal text or the looked-up
   * resource string.
   */
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public FullScreenMessageViewModel_ title(@NonNull CharSequence title) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The null check comes after onMutation and after bit 1 is set, so a rejected null still
    // leaves the title marked as assigned.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Keeps only the resource id; the lookup waits until bind or getTitle supplies a Context.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are kept with the resource id and applied when the string is resolved.
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // quantity selects the plural form from pluralRes, and formatArgs fill that form's
    // placeholders when the title is resolved.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Each id overload forwards to EpoxyModel and returns this, so chained calls keep the concrete
   * model type.
   */
  @Override
  public FullScreenMessageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, since the view comes from buildView rather than from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FullScreenMessageViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the full span count, so in a 3-column grid this item is 3 columns wide and sits on its
    // own row.
    return spanCount;
  }

  @Override
  public FullScreenMessageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FullScreenMessageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public FullScreenMessageViewModel_ reset() {
    // Returns the model to its initial state: listeners and assigned bits cleared, icon back to 0
    // and a fresh title holder, so addTo again requires a title.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    iconRes_Int = 0;
    title_StringAttributeData = new StringAttributeData();

    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FullScreenMessageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FullScreenMessageViewModel_ that = (FullScreenMessageViewModel_) o;
    // Listeners are compared only by presence, so two models with different non-null listeners
    // still count as equal and do not force a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (iconRes_Int != that.iconRes_Int) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 rather than its own hash, keeping equal models at
    // equal hashes.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // The raw icon id is folded in with the 31 multiplier; overflow wraps around as Java int
    // arithmetic does.
    _result = 31 * _result + iconRes_Int;
    _result = 31 * _result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listeners are left out; only the icon, the title data and the superclass description appear.
    return "FullScreenMessageViewModel_{"
        + "iconRes_Int=" + iconRes_Int
        + ", title_StringAttributeData=" + title_StringAttributeData
        + "}"
        + super.toString();
  }
}
