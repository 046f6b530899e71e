/*
 * Text-only Epoxy header styled as Headline6, with the same padding on every side.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class Header @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Headline6)
        // 16dp in pixels. At a density of 2.0 this gives 32 pixels on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        text = title
    }
}
