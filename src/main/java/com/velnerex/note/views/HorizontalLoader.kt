/*
 * Epoxy progress bar that takes the horizontal style by default and only toggles its visibility
 * from the loading prop.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

/**
 * Indeterminate horizontal progress bar, shown only while loading.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HorizontalLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    @ModelProp
    fun setLoading(loading: Boolean) {
        // GONE instead of INVISIBLE, so the bar takes no space while not loading.
        visibility = if (loading) VISIBLE else GONE
    }
}
