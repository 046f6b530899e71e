/*
 * Displays one note row in an Epoxy list, where Epoxy builds a model from the annotated setters
 * and calls them when it binds the row. Each setter writes straight to one child of the inflated
 * note_item layout. A tap on the row goes to a separate overlay view, while the edit and share
 * buttons each take their own listener.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NoteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout must be inflated into this view before any lookup below runs, because each
        // lookup searches only this view's children.
        inflate(context, R.layout.note_item, this)
    }

    /**
     * Each child is found once, on first use by a setter, and the same reference is then reused on
     * every later bind.
     */
    private val clickOverlay by lazy { findViewById<View>(R.id.click_overlay) }
    private val editButton by lazy { findViewById<View>(R.id.action_button_1) }
    private val shareButton by lazy { findViewById<View>(R.id.action_button_2) }
    private val titleView by lazy { findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { findViewById<TextView>(R.id.description) }
    private val dateView by lazy { findViewById<TextView>(R.id.date) }

    @TextProp
    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    @TextProp
    fun setDescription(description: CharSequence) {
        descriptionView.text = description
    }

    @TextProp
    fun setDate(date: CharSequence) {
        dateView.text = date
    }

    @CallbackProp
    fun onEditListener(listener: OnClickListener?) {
        editButton.setOnClickListener(listener)
    }

    @CallbackProp
    fun onShareListener(listener: OnClickListener?) {
        shareButton.setOnClickListener(listener)
    }

    /**
     * Row taps are set on the overlay rather than on this view itself, so the edit and share
     * buttons keep their own listeners; a null listener detaches the one from the previous bind.
     */
    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        clickOverlay.setOnClickListener(listener)
    }
}
