/*
 * Builds MainActivity from a launcher intent under Robolectric and lets the main looper run for a
 * while. It then prints the toolbar title and an indented tree of the visible views, giving the
 * text of each one that shows text.
 */
package com.velnerex.note

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.velnerex.note.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host as a user does, from the launcher intent, and prints what it shows.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.velnerex.note", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Fifty rounds of idling the main looper, with a 20 ms sleep after each, give posted and
        // background work about a second to land before anything is printed.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("Toolbar: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only a TextView with non-empty text gets a quoted suffix, so a Button showing Save
        // prints as Button "Save".
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + text)
        // Each level of depth adds two spaces to the indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
