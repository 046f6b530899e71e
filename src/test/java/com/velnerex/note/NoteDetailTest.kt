/*
 * Tests the note detail screen, reached by tapping a stored note's row. It covers the fields and
 * archive switch, archiving and unarchiving with the Archived filter, copying to the clipboard,
 * and sharing from both the detail and the row. It also covers delete with undo, and checks that
 * returning to the list leaves the back-stack listener count unchanged. Each change is confirmed
 * by reading notes back from the database.
 */
package com.velnerex.note

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import com.velnerex.note.data.Note
import com.velnerex.note.ui.detail.NoteDetailFragment
import com.velnerex.note.ui.list.NoteListFragment
import com.velnerex.note.views.NoteItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NoteDetailTest : AppTest() {

    /**
     * A single note, stored by openDetail after the database has been emptied.
     */
    private val note = Note(title = "Trip", description = "pack bags")

    private fun openDetail() {
        store(note)
        launch()
        waitUntil("the row") { rows() == listOf("Trip") }
        // click_overlay covers the row and opens the detail for that note.
        views().filterIsInstance<NoteItemView>().first().findViewById<View>(R.id.click_overlay).performClick()
        // The switch is waited for as well, since the tests use it next.
        waitUntil("the detail") { screen is NoteDetailFragment && activity.findViewById<View>(R.id.archive_switch) != null }
    }

    private val archiveSwitch get() = activity.findViewById<SwitchCompat>(R.id.archive_switch)

    @Test
    fun detailShowsTitleDescriptionAndArchiveSwitch() {
        openDetail()
        assertEquals(listOf("Trip", "pack bags"), listOf(R.id.title, R.id.description).map { activity.findViewById<TextView>(it).text.toString() })
        // A new Note is not archived.
        assertEquals(false, archiveSwitch.isChecked)
    }

    @Test
    fun switchArchivesAndUnarchiveMenuReverses() {
        openDetail()
        // Clicking the switch toggles it and must store archive as true.
        archiveSwitch.performClick()
        waitUntil("the archived flag stored") { storedNotes().single().archive }
        activity.onBackPressed()
        waitUntil("the list") { screen is NoteListFragment }
        // The archived note is found under the Archived filter.
        chooseFilter(R.id.archived)
        waitUntil("the note under Archived") { rows() == listOf("Trip") }
        views().filterIsInstance<NoteItemView>().first().findViewById<View>(R.id.click_overlay).performClick()
        waitUntil("the detail") { screen is NoteDetailFragment && archiveSwitch?.isChecked == true }
        // The unarchive menu must clear both the stored flag and the switch.
        menu(R.id.menu_unarchive)
        waitUntil("the flag cleared") { !storedNotes().single().archive && !archiveSwitch.isChecked }
        activity.onBackPressed()
        // Back on the list, still filtered to Archived, the note is gone.
        waitUntil("the note gone from Archived") { "Archived notes" in texts() && rows().isEmpty() }
    }

    @Test
    fun copyPutsTitleAndDescriptionOnClipboard() {
        openDetail()
        menu(R.id.menu_content_copy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Title and description joined by one space.
        assertEquals("Trip pack bags", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Note copied to clipboard", snackbar())
    }

    @Test
    fun shareFromDetailAndFromRowStartsChooser() {
        openDetail()
        menu(R.id.menu_share)
        assertShared()
        activity.onBackPressed()
        waitUntil("the list") { screen is NoteListFragment && rows().isNotEmpty() }
        views().filterIsInstance<NoteItemView>().first().findViewById<View>(R.id.action_button_2).performClick()
        assertShared()
    }

    private fun assertShared() {
        // nextStartedActivity consumes the intent, so the second call sees the row's chooser and
        // not the detail's.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The SEND intent is wrapped inside the chooser.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, "Trip", "pack bags"),
            listOf(send.action, send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun deleteRemovesNoteAndUndoBringsItBack() {
        openDetail()
        menu(R.id.menu_delete)
        waitUntil("the list without the note") { screen is NoteListFragment && rows().isEmpty() }
        waitUntil("the note deleted") { storedNotes().isEmpty() }
        assertEquals("Note deleted", snackbar())
        // Undo on the snackbar must bring the note back with its original id.
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        waitUntil("the note back in list and database") { rows() == listOf("Trip") && storedNotes().map { it.id } == listOf(note.id) }
        assertTrue(screen is NoteListFragment)
    }

    @Test
    fun returningToTheListAddsNoBackStackListener() {
        openDetail()
        // Held across both trips so the same manager is compared.
        val manager = screen.requireFragmentManager()
        activity.onBackPressed()
        waitUntil("the list") { screen is NoteListFragment && rows().isNotEmpty() }
        // Count after the first return. A second trip to the detail and back must not raise it.
        val listeners = backStackListeners(manager)
        views().filterIsInstance<NoteItemView>().first().findViewById<View>(R.id.click_overlay).performClick()
        waitUntil("the detail") { screen is NoteDetailFragment }
        activity.onBackPressed()
        waitUntil("the list again") { screen is NoteListFragment && rows().isNotEmpty() }
        assertEquals(listeners, backStackListeners(manager))
    }

    /**
     * Reads the fragment manager's private listener list by reflection, and throws if no field has
     * that name.
     */
    private fun backStackListeners(manager: FragmentManager) =
        (manager.javaClass.getDeclaredField("mBackStackChangeListeners").apply { isAccessible = true }.get(manager) as List<*>).size
}
