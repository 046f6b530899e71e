/*
 * Robolectric tests of the add/edit screen, driven through the real UI. They open the editor from
 * the fab, save through the toolbar menu, and edit an existing note. They also feed back a speech
 * result, recreate the activity with the bottom sheet open, and rebind a recycled AddEditView.
 * Checks on stored notes and views poll through waitUntil, because saves and state updates run off
 * the main thread.
 */
package com.velnerex.note

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.velnerex.note.core.BottomSheetFragment
import com.velnerex.note.data.Note
import com.velnerex.note.ui.addedit.AddEditNoteFragment
import com.velnerex.note.ui.list.NoteListFragment
import com.velnerex.note.views.AddEditView
import com.velnerex.note.views.AddEditViewModel_
import com.velnerex.note.views.NoteItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class AddEditNoteTest : AppTest() {

    /**
     * Looked up on each access, so it is null until the editor's views exist and it follows the
     * new activity after a recreate.
     */
    private val title get() = activity.findViewById<EditText>(R.id.note_title)
    private val description get() = activity.findViewById<EditText>(R.id.note_description)

    private fun openEditor() {
        launch()
        activity.findViewById<View>(R.id.fab).performClick()
        // The title field is checked as well as the screen type, since callers write to it right
        // after.
        waitUntil("the editor") { screen is AddEditNoteFragment && title != null }
    }

    @Test
    fun saveStoresNewNoteAndShowsItInList() {
        openEditor()
        title.setText("Groceries")
        description.setText("milk\nbread")
        menu(R.id.menu_save_note)
        waitUntil("the list") { screen is NoteListFragment }
        // Compares title and description pairs, so the line break in the description must be
        // stored as typed.
        waitUntil("the stored note") { storedNotes().map { it.title to it.description } == listOf("Groceries" to "milk\nbread") }
        waitUntil("the row") { rows() == listOf("Groceries") }
    }

    @Test
    fun saveWithEmptyTitleShowsSnackbarAndStoresNothing() {
        openEditor()
        // Only the description is filled, so the empty title alone must block the save.
        description.setText("no title")
        menu(R.id.menu_save_note)
        assertEquals("Notes cannot be empty", snackbar())
        assertTrue(screen is AddEditNoteFragment)
        assertEquals(listOf<Note>(), storedNotes())
    }

    @Test
    fun editKeepsIdAndReplacesText() {
        // Dated two days back, so the timestamp set by the save is clearly after it.
        val note = Note(title = "Draft", description = "old", updated = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) })
        store(note)
        launch()
        waitUntil("the row") { rows() == listOf("Draft") }
        // action_button_1 on a row opens the editor for that note.
        views().filterIsInstance<NoteItemView>().first().findViewById<View>(R.id.action_button_1).performClick()
        waitUntil("the prefilled editor") { screen is AddEditNoteFragment && title?.text?.toString() == "Draft" }
        assertEquals("old", description.text.toString())
        title.setText("Final")
        menu(R.id.menu_save_note)
        // The same id with the new title shows that the save replaced the note and did not add a
        // second one.
        waitUntil("the replaced note") { storedNotes().map { it.id to it.title } == listOf(note.id to "Final") }
        assertTrue(storedNotes().single().updated.after(note.updated))
    }

    @Test
    fun speechResultGoesIntoTheFocusedField() {
        openEditor()
        // Focus decides which field gets the spoken text.
        description.requestFocus()
        bottomSheetItem(R.id.menu_add_speech_to_text)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        // Two candidates are returned, and only the first is expected in the field.
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello world", "yellow word"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        waitUntil("the spoken text") { description.text.toString() == "hello world" }
        // The unfocused title stays empty.
        assertEquals("", title.text.toString())
    }

    @Test
    fun sheetShownDuringRecreateClosesAndANewOneWorks() {
        openEditor()
        // The fab opens the bottom sheet, which is still showing when the activity is recreated.
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        recreate()
        waitUntil("the editor again") { screen is AddEditNoteFragment && title != null }
        // After the recreate, a new sheet must open and its item must still start speech
        // recognition.
        bottomSheetItem(R.id.menu_add_speech_to_text)
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun recycledEditorKeepsNoCallbackOfItsOldModel() {
        launch()
        val view = AddEditView(activity)
        val typed = mutableListOf<String>()
        // The old model is bound and then unbound, as when a recycled view changes models. Its
        // listener must not stay attached.
        AddEditViewModel_().titleTextChanged { typed += "old $it" }.run { bind(view); unbind(view) }
        AddEditViewModel_().titleTextChanged { typed += "new $it" }.bind(view)
        view.findViewById<EditText>(R.id.note_title).setText("a")
        // Only the new model's callback sees the typed text.
        assertEquals(listOf("new a"), typed)
    }
}

/** Opens the add/edit FAB's bottom sheet and picks one of its items. */
fun AppTest.bottomSheetItem(id: Int) {
    // On the editor screen the fab opens the sheet.
    activity.findViewById<View>(R.id.fab).performClick()
    idle()
    // Exactly one sheet must be attached to the current screen's fragment manager, or single
    // throws.
    val sheet = screen.requireFragmentManager().fragments.filterIsInstance<BottomSheetFragment>().single()
    // The item's action is triggered through the menu directly, with no flags.
    sheet.requireView().findViewById<NavigationView>(R.id.bottom_sheet_view).menu.performIdentifierAction(id, 0)
    // Lets the item's action run on the main looper before the caller checks its effect.
    idle()
}
