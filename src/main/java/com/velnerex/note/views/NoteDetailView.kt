/*
 * Epoxy view for one note. The note prop fills the title and description and sets the archive
 * switch. A separate callback prop attaches the switch's listener.
 */
package com.velnerex.note.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.velnerex.note.R
import com.velnerex.note.data.Note

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NoteDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.note_detail_view, this)
    }

    private val titleView by lazy { findViewById<TextView>(R.id.title) }
    private val descriptionView by lazy { findViewById<TextView>(R.id.description) }
    private val archiveSwitch by lazy { findViewById<SwitchCompat>(R.id.archive_switch) }

    /**
     * A null note, one that is not found, leaves the view empty.
     */
    @ModelProp
    fun setNote(note: Note?) {
        titleView.text = note?.title
        descriptionView.text = note?.description
        // INVISIBLE keeps the switch's space in the layout while there is no note.
        archiveSwitch.visibility = if (note == null) INVISIBLE else VISIBLE
        // A null note counts as not archived.
        archiveSwitch.isChecked = note?.archive == true
    }

    @CallbackProp
    fun onCheckedChanged(listener: CompoundButton.OnCheckedChangeListener?) {
        // A null listener detaches any earlier one.
        archiveSwitch.setOnCheckedChangeListener(listener)
    }
}
