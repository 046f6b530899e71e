/*
 * Describes one full-width row that holds a HorizontalLoader in an Epoxy list, built in code
 * rather than from a layout resource and carrying a single loading flag. Setters record the flag
 * and run Epoxy's mutation check. bind pushes the flag into the view, while the two-argument bind
 * touches the view only when the flag differs from the model previously bound there. addTo
 * registers the model for the state check that handlePreBind and handlePostBind repeat, so a
 * change between adding and binding, or during binding, is reported.
 */
package com.velnerex.note.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public class HorizontalLoaderModel_ extends EpoxyModel<HorizontalLoader> implements GeneratedModel<HorizontalLoader>, HorizontalLoaderModelBuilder {
  private OnModelBoundListener<HorizontalLoaderModel_, HorizontalLoader> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HorizontalLoaderModel_, HorizontalLoader> onModelUnboundListener_epoxyGeneratedModel;
  // Bit 0 records that loading(boolean) was called; reset() clears it.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
  // Starts false, so a model never given loading(...) binds the loader as not loading.
  private boolean loading_Boolean = false;

  public HorizontalLoaderModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base add comes first, then this model is registered for the state check that
    // handlePreBind and handlePostBind run with its position.
    addWithDebugValidation(controller);
  }

  @Override
  protected HorizontalLoader buildView(ViewGroup parent) {
    HorizontalLoader v = new HorizontalLoader(parent.getContext());
    // The view fills the parent's width and takes only the height its content needs.
    ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(p);
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, HorizontalLoader object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final HorizontalLoader object) {
    super.bind(object);
    object.setLoading(loading_Boolean);
  }

  // Rebinds against the model previously shown in this view. A model of another type gets a full
  // bind; otherwise setLoading runs only when the flags differ. For example, previous false and
  // this true calls setLoading(true), while both true leaves the view untouched.
  @Override
  public void bind(final HorizontalLoader object, EpoxyModel previousModel) {
    if (!(previousModel instanceof HorizontalLoaderModel_)) {
      bind(object);
      return;
    }
    HorizontalLoaderModel_ that = (HorizontalLoaderModel_) previousModel;
    super.bind(object);
    if (this.loading_Boolean != that.loading_Boolean) {
      object.setLoading(loading_Boolean);
    }
  }

  @Override
  public void handlePostBind(final HorizontalLoader object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model is
    // reported as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HorizontalLoaderModel_ onBind(OnModelBoundListener<HorizontalLoaderModel_, HorizontalLoader> listener) {
    // onMutation runs before the field is written, so Epoxy can flag a listener set after the
    // model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(HorizontalLoader object) {
    super.unbind(object);
    // Called after the base unbind, with this model and the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public HorizontalLoaderModel_ onUnbind(OnModelUnboundListener<HorizontalLoaderModel_, HorizontalLoader> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HorizontalLoaderModel_ loading(boolean loading) {
    // The attribute bit and the mutation check come before the value is stored.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.loading_Boolean = loading;
    return this;
  }

  public boolean loading() {
    return loading_Boolean;
  }

  @Override
  public HorizontalLoaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because the view comes from buildView and a layout resource has no use here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HorizontalLoaderModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HorizontalLoaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HorizontalLoaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  // Returns the model to its starting state: both listeners cleared, no recorded attributes,
  // loading false, then the base fields.
  @Override
  public HorizontalLoaderModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    loading_Boolean = false;
    super.reset();
    return this;
  }

  // Listeners count only by whether they are set, so two models with loading true and different
  // non-null bound listeners are equal.
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof HorizontalLoaderModel_)) return false;
    if (!super.equals(o)) return false;
    HorizontalLoaderModel_ that = (HorizontalLoaderModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (loading_Boolean != that.loading_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and the flag adds 1 or 0, so equal models hash
    // alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (loading_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the loading flag, followed by the base model's text.
    return "HorizontalLoaderModel_{" +
        "loading_Boolean=" + loading_Boolean +
        "}" + super.toString();
  }

  // Takes every span of a grid row whatever the position, e.g. 3 in a three-span grid.
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
