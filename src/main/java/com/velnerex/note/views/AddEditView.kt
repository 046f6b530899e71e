/*
 * Epoxy row with title and description fields for writing a note. Epoxy binds the text, the change
 * callbacks and the bus switch through the annotated setters, and clear on recycle undoes them.
 * When the switch is enabled, text from PopulateNoteEvent on RxEventBus is inserted at the cursor
 * of the focused field, and data reads both fields back as a title-description pair.
 */
package com.velnerex.note.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.airbnb.epoxy.TextProp
import com.velnerex.note.R
import com.velnerex.note.core.PopulateNoteEvent
import com.velnerex.note.core.RxEventBus
import com.velnerex.note.util.addText
import com.velnerex.note.util.afterTextChanged
import com.velnerex.note.util.focus
import io.reactivex.disposables.CompositeDisposable

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class AddEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * A new one replaces this on each enabling setPopulateEvent call, and clear empties it on
     * recycle.
     */
    private var disposables = CompositeDisposable()

    /**
     * Kept so the current watcher can be removed before a new one is added.
     */
    private var titleWatcher: TextWatcher? = null
    private var descriptionWatcher: TextWatcher? = null

    private val titleView by lazy {
        findViewById<EditText>(R.id.note_title)
    }

    private val descriptionView by lazy {
        findViewById<EditText>(R.id.note_description)
    }

    init {
        ScrollView.inflate(context, R.layout.add_edit_view, this)
        // Forces the soft keyboard up once the view is built, and does nothing if the service is
        // missing.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @ModelProp
    fun setPopulateEvent(enable: Boolean) {
        // False adds nothing, and any earlier subscription stays until clear.
        if(enable) {
            disposables = CompositeDisposable()

            disposables.add(RxEventBus.filteredObservable(PopulateNoteEvent::class.java)
                .subscribe { event ->
                    if(titleView.hasFocus()) {
                        addText(titleView, event.text)
                    } else {
                        addText(descriptionView, event.text)
                    }
                })
            // Focus starts in the title with the cursor at the end, so the first event lands
            // there.
            titleView.focus()
        }
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.setText(title)
    }

    @TextProp
    fun setDescription(description: CharSequence?) {
        descriptionView.setText(description)
    }

    @CallbackProp
    fun setTitleTextChanged(onTextChanged: ((String) -> Unit)?) {
        // Removing the old watcher first keeps one watcher per field. A null callback still
        // attaches a watcher that does nothing.
        titleView.removeTextChangedListener(titleWatcher)
        titleWatcher = titleView.afterTextChanged { onTextChanged?.invoke(it) }
    }

    @CallbackProp
    fun setDescriptionTextChanged(onTextChanged: ((String) -> Unit)?) {
        descriptionView.removeTextChangedListener(descriptionWatcher)
        descriptionWatcher = descriptionView.afterTextChanged { onTextChanged?.invoke(it) }
    }

    /**
     * Clearing the subscription and the watchers on recycle stops bus events and edits from reaching
     * the callbacks of a reused view's old model.
     */
    @OnViewRecycled
    fun clear() {
        titleView.removeTextChangedListener(titleWatcher)
        descriptionView.removeTextChangedListener(descriptionWatcher)
        disposables.clear()
    }

    fun data() =
        titleView.text.toString() to descriptionView.text.toString()

    /**
     * Inserts at the cursor, then focuses this field with the cursor at the end of its text.
     */
    private fun addText(edit: EditText, text: String) {
        edit.addText(text)
        edit.focus()
    }
}
