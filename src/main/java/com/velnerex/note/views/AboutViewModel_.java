/*
 * Epoxy model that builds an AboutView in code, stores its version text and app-info click
 * listener, and pushes both onto the view when it is bound. Each setter flags its attribute in a
 * two-bit BitSet. The version setters and the click-listener setters also call onMutation. addTo
 * insists that a version was set, so version must be called before the model is added. When the
 * view is rebound from a previous model of this class, only changed values are reapplied. equals,
 * hashCode and that diff judge listeners only by whether they are null. Unbinding clears the
 * view's click listener.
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

public class AboutViewModel_ extends EpoxyModel<AboutView> implements GeneratedModel<AboutView>, AboutViewModelBuilder {

    private OnModelBoundListener<AboutViewModel_, AboutView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AboutViewModel_, AboutView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks that a version was set, and bit 1 that a click listener was set. Only bit 0 is
     * required by addTo, and reset clears both.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    /**
     * Holds the version as text, a string resource, a resource with format arguments, or a plurals
     * resource. It is turned into text only when a Context is supplied.
     */
    private StringAttributeData versionAttributeData_epoxyGeneratedModel = new StringAttributeData();
    @Nullable
    private View.OnClickListener onAppInfoClickListener_OnClickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-version check runs after the model has gone through super.addTo and the
        // debug validation. A model whose version was never set throws here.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setVersion");
        }
    }

    @Override
    protected AboutView buildView(ViewGroup parent) {
        AboutView v = new AboutView(parent.getContext());
        // The view is created in code, full width and wrapped height. layout() and
        // getDefaultLayout reject resource layouts for this reason.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final AboutView object, final int position) { validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AboutView object) {
        super.bind(object);
        // Resource-based versions are resolved with the view's own context at bind time.
        object.setVersion(versionAttributeData_epoxyGeneratedModel.toString(object.getContext()));
        object.onAppInfoClickListener(onAppInfoClickListener_OnClickListener);
    }

    @Override
    public void bind(final AboutView object, EpoxyModel previousModel) {
        // A null previous model, or one of another type, offers nothing to diff against, so a full
        // bind is done instead.
        if (!(previousModel instanceof AboutViewModel_)) {
            bind(object);
            return;
        }
        AboutViewModel_ that = (AboutViewModel_)previousModel;
        super.bind(object);
        // Null-safe comparison: setVersion is skipped when both models hold equal version data.
        // For example, "1.0" before and "1.0" now causes no call.
        if ((versionAttributeData_epoxyGeneratedModel != null ? !versionAttributeData_epoxyGeneratedModel.equals(that.versionAttributeData_epoxyGeneratedModel) : that.versionAttributeData_epoxyGeneratedModel != null)) {
            object.setVersion(versionAttributeData_epoxyGeneratedModel.toString(object.getContext()));
        }
        // The listener is pushed only when its presence differs, for example null before and set
        // now. Two non-null listeners count as the same, matching equals().
        if (((onAppInfoClickListener_OnClickListener == null) != (that.onAppInfoClickListener_OnClickListener== null))) {
            object.onAppInfoClickListener(onAppInfoClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(final AboutView object, int position) {
        // The bound listener runs before the check below, so any change it makes to the model is
        // caught by that validation.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
    @Override
    public AboutViewModel_ onBind(OnModelBoundListener<AboutViewModel_, AboutView> listener) {
        onMutation();

        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }
    @Override
    public void unbind(AboutView object) {
        // Order: base unbind, then the user's unbound callback, then the view's click listener is
        // cleared. The view therefore holds no listener of this model after unbinding.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.onAppInfoClickListener(null);
    }
    @Override
    public AboutViewModel_ onUnbind(OnModelUnboundListener<AboutViewModel_, AboutView> listener) {
        onMutation();

        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public CharSequence getVersion(Context context) {
        // Resolves the stored version against the caller's context, so resource ids turn into text
        // here.
        return versionAttributeData_epoxyGeneratedModel.toString(context);
    }

    @Override
    public AboutViewModel_ version(@NonNull CharSequence version) {
        onMutation();
        // The bit is set before the null check, so a null argument still marks the version as
        // assigned when IllegalArgumentException is thrown.
        assignedAttributes_epoxyGeneratedModel.set(0);
        if (version == null) {
            throw new IllegalArgumentException("version cannot be null");
        }
        this.versionAttributeData_epoxyGeneratedModel.setValue(version);
        return this;
    }

    @Override
    public AboutViewModel_ version(@StringRes int versionStringRes) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        // Only the resource id is kept. The text is looked up at bind time or in getVersion.
        this.versionAttributeData_epoxyGeneratedModel.setValue(versionStringRes);
        return this;
    }

    @Override
    public AboutViewModel_ version(@StringRes int versionStringRes, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        this.versionAttributeData_epoxyGeneratedModel.setValue(versionStringRes, formatArgs);
        return this;
    }

    @Override
    public AboutViewModel_ versionQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
      // The quantity and format arguments are stored with the plurals id. The quantity selects the
      // plural form when the text is resolved.
      this.versionAttributeData_epoxyGeneratedModel.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public AboutViewModel_ onAppInfoClickListener(@Nullable OnModelClickListener<AboutViewModel_, AboutView> listener) {
        // The bit is set before onMutation, the reverse of the version setters. Because addTo
        // never checks bit 1, the listener stays optional.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        if (listener == null) {
            this.onAppInfoClickListener_OnClickListener = null;
        } else {
            // The model-aware listener is wrapped into a View.OnClickListener so the view gets one
            // listener type. Null clears the stored listener.
            this.onAppInfoClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public AboutViewModel_ onAppInfoClickListener(@Nullable View.OnClickListener listener) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.onAppInfoClickListener_OnClickListener = listener;
        return this;
    }

    @Nullable
    public View.OnClickListener onAppInfoClickListener() {
        return onAppInfoClickListener_OnClickListener;
    }

    /**
     * Each id overload delegates to EpoxyModel and returns this typed as AboutViewModel_, so
     * chaining keeps the concrete type.
     */
    @Override
    public AboutViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AboutViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AboutViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AboutViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AboutViewModel_ id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public AboutViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public AboutViewModel_ layout(@LayoutRes int layoutRes) {
        // Always throws, because the view is constructed in code, not from a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AboutViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always fills the whole row. In a 3-column grid, for example, it takes all 3
        // spans.
        return totalSpanCount;
    }

    @Override
    public AboutViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AboutViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AboutViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getViewType() {
    return 0;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AboutViewModel_ reset() {
        // Drops both callbacks, clears the assigned-attribute bits, and replaces the version data
        // with a fresh empty instance. A version must be set again before the next addTo.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        versionAttributeData_epoxyGeneratedModel = new StringAttributeData();
        this.onAppInfoClickListener_OnClickListener = null;
        super.reset();
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AboutViewModel_)) return false;
        // Base-class state is compared first. After that, callbacks and the click listener are
        // compared only by null-ness, and the version data by equals.
        if (!super.equals(o)) return false;
        AboutViewModel_ that = (AboutViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((versionAttributeData_epoxyGeneratedModel != null ? !versionAttributeData_epoxyGeneratedModel.equals(that.versionAttributeData_epoxyGeneratedModel) : that.versionAttributeData_epoxyGeneratedModel != null)) {
            return false;
        }
        if (((onAppInfoClickListener_OnClickListener == null) != (that.onAppInfoClickListener_OnClickListener == null))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds a 1/0 presence flag, so models that are equal also
        // hash equally. For example, a set bound listener contributes 31*result + 1.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (versionAttributeData_epoxyGeneratedModel != null ? versionAttributeData_epoxyGeneratedModel.hashCode() : 0);
        result = 31 * result + ((onAppInfoClickListener_OnClickListener == null) ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // The version data and click listener are printed before the base model's own string.
        return "AboutViewModel_{" +
                "version_StringAttributeData=" + versionAttributeData_epoxyGeneratedModel +
                ", onAppInfoClickListener_OnClickListener=" + onAppInfoClickListener_OnClickListener +
                "}" + super.toString();
    }
}
