/*
 * Builds and binds a full-width settings row holding a checked state, a text label and a
 * checked-change listener, for use in an Epoxy list. Chained setters fill private fields and tell
 * Epoxy of each change through onMutation; the view is created in code by buildView and filled by
 * bind. Epoxy calls handlePreBind, bind, handlePostBind and later unbind in that order. Between
 * adding and binding, Epoxy checks that the model's hash has not changed, so every setter must run
 * before the model is added to a controller. equals and hashCode compare listeners only by whether
 * they are present.
 */
package com.velnerex.note.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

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

import org.jetbrains.annotations.Nullable;

public class SettingsToggleViewModel_ extends EpoxyModel<SettingsToggleView> implements GeneratedModel<SettingsToggleView>, SettingsToggleViewModelBuilder {
    private OnModelBoundListener<SettingsToggleViewModel_, SettingsToggleView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SettingsToggleViewModel_, SettingsToggleView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * One bit per attribute: bit 0 is set by checked, bit 1 by any label overload, and bit 2 by
     * checkedChangeListener; reset clears them all.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    @Nullable
    private Boolean checked_Boolean = (Boolean) null;
    /**
     * Holds plain text, a string resource, or a plural resource with its arguments; it is resolved
     * to text only at bind time, against the view's Context.
     */
    private StringAttributeData label_StringAttributeData = new StringAttributeData((CharSequence) null);
    @Nullable
    private CompoundButton.OnCheckedChangeListener checkedChangeListener_OnCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) null;

    public SettingsToggleViewModel_() {
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs Epoxy's debug checks on the controller when the model is added.
        this.addWithDebugValidation(controller);
    }

    protected SettingsToggleView buildView(ViewGroup parent) {
        SettingsToggleView v = new SettingsToggleView(parent.getContext());
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), so the row spans its parent
        // and is as tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public void handlePreBind(EpoxyViewHolder eph, SettingsToggleView object, int position) {
        // Throws if a setter changed the model's hash after it was added, which would leave the
        // diff Epoxy already worked out out of step.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void bind(SettingsToggleView object) {
        super.bind(object);
        // A null checked value is passed through as it is, since the field is a nullable Boolean.
        object.setChecked(this.checked_Boolean);
        object.setLabel(this.label_StringAttributeData.toString(object.getContext()));
        object.setCheckedChangeListener(this.checkedChangeListener_OnCheckedChangeListener);
    }

    /**
     * Given the model previously bound to this view, pushes only the attributes that differ, so an
     * unchanged label or checked state is not set again.
     */
    public void bind(SettingsToggleView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SettingsToggleViewModel_)) {
            // A model of another type shares no state with this one, so the whole model is bound.
            this.bind(object);
        } else {
            SettingsToggleViewModel_ that = (SettingsToggleViewModel_)previousModel;
            super.bind(object);
            if (this.checked_Boolean != null ?!this.checked_Boolean.equals(that.checked_Boolean) : that.checked_Boolean != null) {
                object.setChecked(this.checked_Boolean);
            }

            if (this.label_StringAttributeData != null ?!this.label_StringAttributeData.equals(that.label_StringAttributeData) : that.label_StringAttributeData != null) {
                object.setLabel(this.label_StringAttributeData.toString(object.getContext()));
            }

            // Listeners are compared only by presence, as in equals, so one non-null listener
            // replacing another is not pushed to the view here.
            if ((this.checkedChangeListener_OnCheckedChangeListener == null) != (that.checkedChangeListener_OnCheckedChangeListener == null)) {
                object.setCheckedChangeListener(this.checkedChangeListener_OnCheckedChangeListener);
            }

        }
    }

    public void handlePostBind(SettingsToggleView object, int position) {
        // The bound listener runs before the check below, so a listener that changes the model
        // during binding is caught.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called last, once every attribute is on the view.
        object.postBindSetup();
    }

    public SettingsToggleViewModel_ onBind(OnModelBoundListener<SettingsToggleViewModel_, SettingsToggleView> listener) {
        // Listener changes also count as mutations, because equals and hashCode look at whether a
        // listener is present.
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void unbind(SettingsToggleView object) {
        super.unbind(object);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

        // Clears the listener before the view is recycled, so a reused view cannot call back into
        // a model it no longer shows.
        object.setCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        object.onViewRecycled();
    }

    public SettingsToggleViewModel_ onUnbind(OnModelUnboundListener<SettingsToggleViewModel_, SettingsToggleView> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public SettingsToggleViewModel_ checked(@Nullable Boolean checked) {
        // Unlike the label setters, this marks the bit before onMutation; if onMutation throws,
        // the bit is left set while the field is unchanged.
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        this.onMutation();
        this.checked_Boolean = checked;
        return this;
    }

    @Nullable
    public Boolean checked() {
        return this.checked_Boolean;
    }

    @androidx.annotation.Nullable
    public CharSequence getLabel(Context context) {
        return this.label_StringAttributeData.toString(context);
    }

    public SettingsToggleViewModel_ label(@androidx.annotation.Nullable CharSequence label) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.label_StringAttributeData.setValue(label);
        return this;
    }

    public SettingsToggleViewModel_ label(@StringRes int stringRes) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.label_StringAttributeData.setValue(stringRes);
        return this;
    }

    public SettingsToggleViewModel_ label(@StringRes int stringRes, Object... formatArgs) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.label_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Picks the plural form for count, e.g. count 1 gives the "one" form in English, then formats
     * it with formatArgs.
     */
    public SettingsToggleViewModel_ labelQuantityRes(@PluralsRes int pluralRes, int count, Object... formatArgs) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.label_StringAttributeData.setValue(pluralRes, count, formatArgs);
        return this;
    }

    public SettingsToggleViewModel_ checkedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        this.onMutation();
        this.checkedChangeListener_OnCheckedChangeListener = checkedChangeListener;
        return this;
    }

    @Nullable
    public CompoundButton.OnCheckedChangeListener checkedChangeListener() {
        return this.checkedChangeListener_OnCheckedChangeListener;
    }

    public SettingsToggleViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    public SettingsToggleViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public SettingsToggleViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public SettingsToggleViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public SettingsToggleViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keyFormat) {
        super.id(key, keyFormat);
        return this;
    }

    public SettingsToggleViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public SettingsToggleViewModel_ layout(@LayoutRes int layoutRes) {
        // The view is always built in code by buildView, so a layout resource cannot take its
        // place.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public SettingsToggleViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public SettingsToggleViewModel_ show() {
        super.show();
        return this;
    }

    public SettingsToggleViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public SettingsToggleViewModel_ hide() {
        super.hide();
        return this;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row; with a 3-column grid, totalSpanCount 3 gives a span of 3.
        return totalSpanCount;
    }

    protected int getViewType() {
        return 0;
    }

    public SettingsToggleViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        // Clears the attribute bits as well, so after reset no attribute counts as assigned.
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.checked_Boolean = (Boolean) null;
        // A new holder is made rather than clearing the old one, which may still be referenced
        // through another model's state.
        this.label_StringAttributeData = new StringAttributeData((CharSequence) null);
        this.checkedChangeListener_OnCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) null;
        super.reset();
        return this;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SettingsToggleViewModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SettingsToggleViewModel_ that = (SettingsToggleViewModel_)o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                if (this.checked_Boolean != null) {
                    if (!this.checked_Boolean.equals(that.checked_Boolean)) {
                        return false;
                    }
                } else if (that.checked_Boolean != null) {
                    return false;
                }

                if (this.label_StringAttributeData != null) {
                    if (!this.label_StringAttributeData.equals(that.label_StringAttributeData)) {
                        return false;
                    }
                } else if (that.label_StringAttributeData != null) {
                    return false;
                }

                // Only listener presence counts, so two models that differ only in which non-null
                // listener they hold are equal and are not rebound.
                return (this.checkedChangeListener_OnCheckedChangeListener == null) == (that.checkedChangeListener_OnCheckedChangeListener == null);
            }
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        // Listeners add 1 when present and 0 when absent, matching equals; e.g. with a super hash
        // of 0 and a bound listener, result1 is 31 * 0 + 1 = 1.
        int result1 = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result1 = 31 * result1 + (this.checked_Boolean != null ? this.checked_Boolean.hashCode() : 0);
        result1 = 31 * result1 + (this.label_StringAttributeData != null ? this.label_StringAttributeData.hashCode() : 0);
        // The listener's own hash is never used, so swapping one listener for another leaves the
        // hash the same.
        result1 = 31 * result1 + (this.checkedChangeListener_OnCheckedChangeListener == null ? 0 : 1);
        return result1;
    }

    public String toString() {
        // Lists the three attributes, then appends the base model's text.
        return "SettingsToggleViewModel_{checked_Boolean=" + this.checked_Boolean + ", label_StringAttributeData=" + this.label_StringAttributeData + ", checkedChangeListener_OnCheckedChangeListener=" + this.checkedChangeListener_OnCheckedChangeListener + "}" + super.toString();
    }
}
