/*
 * Shows a settings row with a label and a switch, which Epoxy binds through three properties.
 * Epoxy sets label, checked and the listener first, then calls postBindSetup, which copies them
 * onto the child views in one pass. Because of this, the order in which the properties arrive does
 * not matter. When the row is recycled, the switch listener is removed, so a reused row cannot
 * report to an earlier binding.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.settings_toggle_view, this)
    }

    private val _label by lazy { findViewById<TextView>(R.id.toggle_description) }
    private val _switch by lazy { findViewById<SwitchCompat>(R.id.toggle) }

    @set:TextProp
    var label: CharSequence? = null

    /**
     * A null value leaves the switch off, as false does, because only true turns it on.
     */
    @set:ModelProp
    var checked: Boolean? = null

    @set:CallbackProp
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    @AfterPropsSet
    fun postBindSetup() {
        // The label and switch lookups first run here, after inflation, so they always find their
        // views.
        _label.text = label
        // The previous listener is detached and the new one attached after isChecked is set, so
        // neither is called for the bound state itself.
        _switch.setOnCheckedChangeListener(null)
        _switch.isChecked = checked == true
        _switch.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Clearing the listener means that a reused row, before it is bound again, cannot send changes
     * to a listener from its earlier binding.
     */
    @OnViewRecycled
    fun onViewRecycled() {
        _switch.setOnCheckedChangeListener(null)
    }
}
