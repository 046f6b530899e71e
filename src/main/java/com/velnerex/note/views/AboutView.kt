/*
 * Epoxy row for the about screen. Init inflates about_view into this layout, so the lazy lookups
 * find the app info button and the version text on first use, and Epoxy binds the click callback
 * and the version through the annotated setters.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT
)
class AboutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val appInfoView by lazy {
        findViewById<Button>(R.id.app_info)
    }

    private val versionView by lazy {
        findViewById<TextView>(R.id.version)
    }

    init {
        inflate(context, R.layout.about_view, this)
    }

    @CallbackProp
    fun onAppInfoClickListener(listener: View.OnClickListener?) {
        // A null listener removes the previous one.
        appInfoView.setOnClickListener(listener)
    }

    @TextProp
    fun setVersion(version: CharSequence) {
        versionView.text = version
    }
}
