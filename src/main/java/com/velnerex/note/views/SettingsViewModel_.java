/*
 * Describes one full-width settings row for an Epoxy list. Callers chain the icon, setting-text
 * and click-listener setters, each of which calls onMutation and marks a bit in a three-bit record
 * of assigned attributes, then add the model to an EpoxyController, which rejects it if no setting
 * text was given. The view is constructed in code, so layout resources are refused. On binding,
 * the stored icon, text and listener are pushed onto a SettingsView, and when a previous model of
 * this class is supplied only the changed values are pushed. Equality and hashing feed Epoxy's
 * diffing and treat every listener only as present or absent.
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

public class SettingsViewModel_ extends EpoxyModel<SettingsView>
    implements GeneratedModel<SettingsView>, SettingsViewModelBuilder {
  /**
   * Callback run from handlePostBind after each bind; equals and hashCode look only at whether it
   * is set.
   */
  private OnModelBoundListener<SettingsViewModel_, SettingsView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SettingsViewModel_, SettingsView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bits 0, 1 and 2 record that icon, setting and the click listener were assigned; only bit 1 is
   * checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  /**
   * Stays 0 when icon is never called, and reset returns it to 0.
   */
  private int icon_Int = 0;

  /**
   * Holds either a plain CharSequence or a string or plural resource with its arguments, resolved
   * to text against a Context only when needed.
   */
  private StringAttributeData setting_StringAttributeData = new StringAttributeData();

  @Nullable
  private View.OnClickListener onSettingClickListener_OnClickListener = (View.OnClickListener) null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Setting text is mandatory: a model given only id and icon passes the earlier steps and then
    // throws IllegalStateException here.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setSetting");
    }
  }

  @Override
  protected SettingsView buildView(ViewGroup parent) {
    SettingsView v = new SettingsView(parent.getContext());
    // The row fills the parent's width and takes its height from its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SettingsView object, int position) {
    // Throws if a setter changed the model after it was added to the controller and before this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SettingsView view) {
    super.bind(view);
    view.setIcon(icon_Int);
    // Resource-based text is looked up with the view's own Context at bind time.
    view.setSetting(setting_StringAttributeData.toString(view.getContext()));
    view.onSettingClickListener(onSettingClickListener_OnClickListener);
  }

  @Override
  public void bind(SettingsView view, EpoxyModel previousModel) {
    // Without a comparable earlier model, for example on a first bind or after a different model
    // type, every value is pushed.
    if (!(previousModel instanceof SettingsViewModel_)) {
      bind(view);
      return;
    }
    SettingsViewModel_ that = (SettingsViewModel_) previousModel;
    super.bind(view);
    if (icon_Int != that.icon_Int) {
      view.setIcon(icon_Int);
    }
    // Compares the stored attribute data, such as the value or resource id and arguments, not the
    // resolved text.
    if ((setting_StringAttributeData != null ? !setting_StringAttributeData.equals(that.setting_StringAttributeData) : that.setting_StringAttributeData != null)) {
      view.setSetting(setting_StringAttributeData.toString(view.getContext()));
    }
    // Matching equals, listeners are compared only by presence, so replacing one non-null listener
    // with another is not pushed here.
    if ((onSettingClickListener_OnClickListener == null) != (that.onSettingClickListener_OnClickListener == null)) {
      view.onSettingClickListener(onSettingClickListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(SettingsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the bound callback, so a mutation made by that callback also throws.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SettingsViewModel_ onBind(
      OnModelBoundListener<SettingsViewModel_, SettingsView> listener) {
    // onMutation lets Epoxy reject changes made after the model has been added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SettingsView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clearing the listener stops a recycled view from still delivering clicks to this model's
    // listener.
    view.onSettingClickListener((View.OnClickListener) null);
  }

  @Override
  public SettingsViewModel_ onUnbind(
      OnModelUnboundListener<SettingsViewModel_, SettingsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SettingsViewModel_ icon(int icon) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  public int icon() {
    return icon_Int;
  }

  /**
   * A Context is needed because the text may be a string or plural resource rather than a plain
   * CharSequence.
   */
  public CharSequence getSetting(Context context) {
    return setting_StringAttributeData.toString(context);
  }

  @Override
  public SettingsViewModel_ setting(@NonNull CharSequence setting) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // A null text is rejected with IllegalArgumentException.
    if (setting == null) {
      throw new IllegalArgumentException("setting cannot be null");
    }
    this.setting_StringAttributeData.setValue(setting);
    return this;
  }

  @Override
  public SettingsViewModel_ setting(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.setting_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public SettingsViewModel_ setting(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The format arguments are stored with the resource id and applied when the text is resolved.
    this.setting_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public SettingsViewModel_ settingQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // The quantity chooses the plural form for the current locale, and formatArgs fill its
    // placeholders.
    this.setting_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public SettingsViewModel_ onSettingClickListener(
      @Nullable OnModelClickListener<SettingsViewModel_, SettingsView> listener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    // Passing null removes any listener; otherwise the model-aware listener is wrapped into a
    // plain View.OnClickListener.
    if (listener == null) {
      this.onSettingClickListener_OnClickListener = null;
    } else {
      this.onSettingClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SettingsViewModel_ onSettingClickListener(
      @Nullable View.OnClickListener onSettingClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    // A plain listener is stored as given, null included.
    this.onSettingClickListener_OnClickListener = onSettingClickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener onSettingClickListener() {
    return onSettingClickListener_OnClickListener;
  }

  @Override
  public SettingsViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingsViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SettingsViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SettingsViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingsViewModel_ id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SettingsViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingsViewModel_ layout(@LayoutRes int layoutRes) {
    // Always throws, because buildView constructs the view and no layout is inflated.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SettingsViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SettingsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingsViewModel_ hide() {
    super.hide();
    return this;
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Like layout, always throws, since no default layout exists for a view built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SettingsViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Clearing the bits means a reused model must be given setting text again before addTo accepts
    // it.
    assignedAttributes_epoxyGeneratedModel.clear();
    icon_Int = 0;
    // A fresh StringAttributeData drops any stored value, resource id and arguments together.
    setting_StringAttributeData = new StringAttributeData();
    onSettingClickListener_OnClickListener = (View.OnClickListener) null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingsViewModel_ that = (SettingsViewModel_) o;
    // Models that differ only in which listener instance they hold compare equal, so Epoxy does
    // not treat them as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if ((setting_StringAttributeData != null ? !setting_StringAttributeData.equals(that.setting_StringAttributeData) : that.setting_StringAttributeData != null)) {
      return false;
    }
    if ((onSettingClickListener_OnClickListener == null) != (that.onSettingClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when present and 0 when absent, so equal models get
    // equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + icon_Int;
    result = 31 * result + (setting_StringAttributeData != null ? setting_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onSettingClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The bound and unbound callbacks are left out of the text.
    return "SettingsViewModel_{"
        + "icon_Int=" + icon_Int
        + ", setting_StringAttributeData=" + setting_StringAttributeData
        + ", onSettingClickListener_OnClickListener=" + onSettingClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row span a whole grid line, for example 3 of 3
    // spans.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
