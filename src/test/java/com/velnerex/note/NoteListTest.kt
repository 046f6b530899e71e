/*
 * Tests the notes list. It covers ordering by update time and row contents, search on title and
 * description, and the archived and active filters, including across a recreate. It also covers
 * refresh after an outside write, clearing archived notes, and a load error. The note helper sets
 * updated relative to now, so order and date text are predictable.
 */
package com.velnerex.note

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.velnerex.note.core.BaseFragment
import com.velnerex.note.data.Note
import com.velnerex.note.util.toFriendlyDate
import com.velnerex.note.views.NoteItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class NoteListTest : AppTest() {

    /**
     * minutesAgo is subtracted from the current time. For example, 90 gives a time an hour and a
     * half back.
     */
    private fun note(title: String, description: String = "", minutesAgo: Int = 0, archive: Boolean = false) =
        Note(title = title, description = description, archive = archive,
            updated = Calendar.getInstance().apply { add(Calendar.MINUTE, -minutesAgo) })

    @Test
    fun savedNotesShowNewestFirstWithTitleDescriptionAndDate() {
        launch()
        val older = note("Older", "first", minutesAgo = 90)
        val newer = note("Newer", "second", minutesAgo = 1)
        (screen as BaseFragment).viewModel.run { upsertNote(older); upsertNote(newer) }
        waitUntil("the notes stored") { storedNotes().size == 2 }
        // The second launch has to read the notes back from the database.
        closeActivity()

        launch()
        // Newest first: the note from 1 minute ago comes before the one from 90 minutes ago.
        waitUntil("the stored notes") { rows() == listOf("Newer", "Older") }
        val row = views().filterIsInstance<NoteItemView>().first()
        assertEquals("second", row.findViewById<TextView>(R.id.description).text.toString())
        // The date text must match toFriendlyDate of the same Calendar.
        assertEquals(newer.updated.toFriendlyDate(), row.findViewById<TextView>(R.id.date).text.toString())
        assertEquals(true, "All notes" in texts())
    }

    @Test
    fun searchMatchesTitleOrDescriptionInAnyCase() {
        // "mil" matches MILK in a title and Mileage in a description, but nothing in Read.
        store(note("Buy MILK"), note("Call", "about the Mileage"), note("Read", "a book"))
        launch()
        waitUntil("all notes") { rows().size == 3 }
        val search = toolbar.menu.findItem(R.id.menu_search).actionView as SearchView
        search.setQuery("mil", false)
        // Sorted, because this check ignores the order of the matches.
        waitUntil("the matching notes") { rows().sorted() == listOf("Buy MILK", "Call") }
        // An empty query shows every note again.
        search.setQuery("", false)
        waitUntil("all notes again") { rows().size == 3 }
    }

    @Test
    fun archivedFilterShowsArchivedNotesAndIsKeptOnRecreate() {
        store(note("Active"), note("Gone", archive = true))
        launch()
        waitUntil("all notes") { rows().size == 2 }
        chooseFilter(R.id.archived)
        waitUntil("archived notes") { rows() == listOf("Gone") && "Archived notes" in texts() }
        // The chosen filter must survive the activity being rebuilt.
        recreate()
        waitUntil("archived notes after recreate") { rows() == listOf("Gone") && "Archived notes" in texts() }
    }

    @Test
    fun emptyListShowsTheMessageOfTheFilter() {
        launch()
        chooseFilter(R.id.active)
        // The empty message names the chosen filter.
        waitUntil("the empty message for active notes") { "You have no active notes" in texts() }
    }

    @Test
    fun refreshReloadsFromTheDatabase() {
        launch()
        waitUntil("the empty list") { "You have no notes" in texts() }
        // Written after the list has loaded, so only a refresh can show it.
        store(note("Written elsewhere"))
        menu(R.id.menu_refresh)
        waitUntil("the new note") { rows() == listOf("Written elsewhere") }
    }

    @Test
    fun clearArchivedRemovesThemFromListAndDatabase() {
        store(note("Keep"), note("Drop", archive = true))
        launch()
        waitUntil("all notes") { rows().size == 2 }
        menu(R.id.menu_clear)
        // The snackbar is read right after the menu action, before the list is updated.
        assertEquals("Archived notes cleared", snackbar())
        waitUntil("only the active note") { rows() == listOf("Keep") }
        waitUntil("the database cleared") { storedNotes().map { it.title } == listOf("Keep") }
    }

    @Test
    fun loadFailureShowsSnackbar() {
        launch()
        // Renaming the table makes the next query fail. finally puts the name back, so the @Before
        // clearing still finds the table.
        renameTable("notes", "notes_away")
        try {
            menu(R.id.menu_refresh)
            waitUntil("the error snackbar") { snackbar() == "Error while loading notes" }
        } finally {
            renameTable("notes_away", "notes")
        }
    }

    /**
     * Raw SQL on Room's writable database, run off the main thread through onDatabase.
     */
    private fun renameTable(from: String, to: String) =
        onDatabase { it.openHelper.writableDatabase.execSQL("ALTER TABLE $from RENAME TO $to") }
}
