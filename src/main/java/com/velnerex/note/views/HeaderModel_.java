/*
 * Holds the data for a header row in an Epoxy list and applies it to a Header view built in code.
 * The title is the only attribute: it can be text or a string, formatted or plural resource, and
 * it is optional and may be null, so addTo has no required-attribute check. Setters call
 * onMutation and mark bit 0 of the assignment set. Epoxy calls handlePreBind, bind and
 * handlePostBind around each display and unbind when the view is released, while equals and
 * hashCode over the title and listener presence decide whether a header counts as changed.
 */
package com.velnerex.note.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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

/**
 * An {@link EpoxyModel} that uses {@link Header} as its view type.
 */
public class HeaderModel_ extends EpoxyModel<Header> implements GeneratedModel<Header>, HeaderModelBuilder {
  /**
   * Optional; invoked from handlePostBind and counted in equality only as null or not null.
   */
  private OnModelBoundListener<HeaderModel_, Header> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HeaderModel_, Header> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by every title setter and cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Starts from a null default CharSequence, the same value reset restores, so an untitled header
   * is allowed.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData((CharSequence) null);

  @Override
  public void addTo(EpoxyController controller) {
    // Nothing after the debug validation checks attributes, because the title is optional.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected Header buildView(ViewGroup parent) {
    Header view = new Header(parent.getContext());
    // Full width but only as tall as its content, so the header sits above other rows instead of
    // filling the screen; getSpanSize also makes it cover every grid column.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Header object,
      final int position) {
    // Reports any change made between addTo and this bind with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(Header object) {
    super.bind(object);
    // The title is resolved with the view's context at bind time, so a resource-based title is
    // looked up here.
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(Header object, EpoxyModel previousModel) {
    // Without a previous HeaderModel_ there is nothing to diff, so everything is rebound.
    if (!(previousModel instanceof HeaderModel_)) {
      bind(object);
      return;
    }
    HeaderModel_ that = (HeaderModel_) previousModel;
    super.bind(object);
     // setTitle is skipped when the stored title data matches the old model's, e.g. both hold the
     // same string resource with the same format arguments.
     if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(Header object, int position) {
    // The listener sees the view after the title is applied; the state check after it reports a
    // listener that changes the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HeaderModel_ onBind(OnModelBoundListener<HeaderModel_, Header> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Header object) {
    super.unbind(object);
    // Runs after the superclass unbind; a missing listener is simply skipped.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HeaderModel_ onUnbind(
      OnModelUnboundListener<HeaderModel_, Header> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Marked nullable because the stored title may hold null text.
   */
  @Nullable
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  @Override
  public HeaderModel_ title(@Nullable CharSequence title) {
    // A null title is stored as is, with no check, unlike the full-screen message model.
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public HeaderModel_ title(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Keeps only the id; the string is looked up once a Context is available.
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public HeaderModel_ title(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public HeaderModel_ titleQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // quantity picks the plural form and formatArgs fill it when the title is resolved.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * The id overloads delegate to EpoxyModel and return this typed as HeaderModel_ for chaining.
   */
  @Override
  public HeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HeaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HeaderModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HeaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public HeaderModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HeaderModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because Header is created in buildView, not inflated.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HeaderModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Spans the whole row; with 2 columns this returns 2.
    return spanCount;
  }

  @Override
  public HeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeaderModel_ hide() {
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
  public HeaderModel_ reset() {
    // Clears the listeners, the assigned bit and the title back to its null default, matching a
    // newly constructed model.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title_StringAttributeData = new StringAttributeData((CharSequence) null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HeaderModel_ that = (HeaderModel_) o;
    // Listeners count by presence only, so replacing one non-null listener with another leaves the
    // models equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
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
    // Each listener contributes 1 or 0, matching how equals compares them.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only the title data and the superclass text appear; listeners are omitted.
    return "HeaderModel_{"
        + "title_StringAttributeData=" + title_StringAttributeData
        + "}"
        + super.toString();
  }
}
