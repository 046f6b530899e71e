/*
 * Shows a tappable settings row with a text and an icon, which Epoxy binds through the annotated
 * setters. Each setter writes to a child of the inflated settings_view layout, and that child is
 * found lazily the first time it is used.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.settings_view, this)
    }

    private val settingRowView by lazy { findViewById<RelativeLayout>(R.id.setting_row) }
    private val settingView by lazy { findViewById<TextView>(R.id.setting) }
    private val settingIconView by lazy { findViewById<AppCompatImageView>(R.id.setting_icon) }

    @TextProp
    fun setSetting(settings: CharSequence) {
        settingView.text = settings
    }

    /**
     * resId goes straight to setImageResource, so it has to name a drawable resource.
     */
    @ModelProp
    fun setIcon(resId: Int) {
        settingIconView.setImageResource(resId)
    }

    /**
     * The listener goes on the whole row container, so a tap anywhere on the row, on the text or
     * the icon, triggers it; null detaches it.
     */
    @CallbackProp
    fun onSettingClickListener(listener: OnClickListener?) {
        settingRowView.setOnClickListener(listener)
    }
}
