/*
 * Tests the activity shell. On first launch it checks the default night mode, the toolbar title
 * and the drawer items. It checks that the home button opens the drawer on the list and navigates
 * up from the editor. It also checks that a text share intent opens the editor with the shared
 * text as the description.
 */
package com.velnerex.note

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.velnerex.note.data.pref.AppPref
import com.velnerex.note.ui.addedit.AddEditNoteFragment
import com.velnerex.note.ui.list.NoteListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun launchShowsToolbarDrawerAndNotesList() {
        launch()
        // No night mode on a fresh start.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Notes", toolbar.title.toString())
        val drawerMenu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Notes", "Settings"), (0 until drawerMenu.size()).map { drawerMenu.getItem(it).title.toString() })
        assertTrue(screen is NoteListFragment)
        // The list loads asynchronously, so the test waits for the empty message.
        waitUntil("the empty list message") { "You have no notes" in texts() }
    }

    @Test
    fun homeOpensDrawerOnNotesAndNavigatesUpElsewhere() {
        launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        homeButton().performClick()
        // computeScroll stands in for the frames that move the drawer
        waitUntil("the open drawer") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }

        // On the list, the fab opens the editor directly.
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        assertTrue(screen is AddEditNoteFragment)
        // On the editor, the same button navigates up instead of opening the drawer.
        homeButton().performClick()
        idle()
        assertTrue(screen is NoteListFragment)
    }

    @Test
    fun sharedTextOpensEditorAsDescriptionAndIsCleared() {
        launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "buy milk"))
        waitUntil("the editor") { screen is AddEditNoteFragment }
        waitUntil("the shared description") {
            activity.findViewById<EditText>(R.id.note_description)?.text?.toString() == "buy milk"
        }
        // The shared text kept in AppPref is emptied once it reaches the editor.
        assertEquals("", AppPref(app).textFromShared)
    }

    /**
     * The toolbar's first ImageButton is taken as its navigation button.
     */
    private fun homeButton() = views(toolbar).filterIsInstance<ImageButton>().first()
}
