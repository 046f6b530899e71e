/*
 * Epoxy view that inflates a layout holding an icon and a message text, each set through a
 * generated model prop.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class FullScreenMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.full_screen_message_view, this)
    }

    /**
     * The lazy lookups first run after init has inflated the layout into this view, so both ids
     * are found.
     */
    private val iconView by lazy { findViewById<ImageView>(R.id.icon) }
    private val messageView by lazy { findViewById<TextView>(R.id.message) }

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        // A null title clears the message text.
        messageView.text = title
    }
}
