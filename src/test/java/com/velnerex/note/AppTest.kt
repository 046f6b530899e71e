/*
 * Shared base for the app tests. Each test starts with an empty database, builds MainActivity
 * through a Robolectric ActivityController, and finds views by walking the tree from the decor
 * view. idle advances the main looper, and waitUntil repeats it until a condition holds or five
 * seconds pass. The current screen is the nav host's primary navigation fragment.
 */
package com.velnerex.note

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.velnerex.note.data.Note
import com.velnerex.note.data.source.db.DatabaseDataSource
import com.velnerex.note.data.source.db.NoteDatabase
import com.velnerex.note.ui.MainActivity
import com.velnerex.note.views.NoteItemView
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app as its host does: the real NoteApp, MainActivity, Room database and view models.
 * State and database work runs on other threads, so checks wait for their condition.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Throws until launch has built a controller.
     */
    val activity: MainActivity get() = controller!!.get()
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Room's shared instance for the test application.
     */
    private val database get() = NoteDatabase.getInstance(app)

    /** Room refuses the main thread, which is the test's. */
    fun onDatabase(work: (NoteDatabase) -> Unit) =
        Completable.fromAction { work(database) }.subscribeOn(Schedulers.io()).blockingAwait()

    /**
     * Runs before every test, so each test starts with no notes.
     */
    @Before
    fun emptyDatabase() = onDatabase { it.clearAllTables() }

    @After
    fun closeActivity() {
        // Does nothing when no activity was launched. Otherwise pause, stop and destroy run in
        // that order.
        controller?.pause()?.stop()?.destroy()
    }

    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        // Setting the class name lets any given intent, such as a share intent, start
        // MainActivity. setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, MainActivity::class.java.name)).setup()
        idle()
        return activity
    }

    fun recreate() {
        // Destroys and rebuilds the activity with its saved state, as on a configuration change.
        controller!!.recreate()
        idle()
    }

    /**
     * Reads through the app's own data source, and blockingGet waits for the query to finish.
     */
    fun storedNotes(): List<Note> = DatabaseDataSource(database.notesDao()).getNotes().blockingGet()

    fun store(vararg notes: Note) = onDatabase { db -> notes.forEach { db.notesDao().saveNote(it) } }

    /**
     * Five rounds of 10 ms each, so main-thread posts delayed by up to about 50 ms get to run.
     */
    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    fun waitUntil(what: String, condition: () -> Boolean) {
        // Five seconds from now. Each round idles the looper, checks the condition, then sleeps 10
        // ms so background threads can finish.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (condition()) return
            // fail throws, which ends the loop with the given description.
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    val toolbar: Toolbar get() = activity.findViewById(R.id.toolbar)

    /**
     * Throws if the nav host is missing or has no primary fragment.
     */
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    fun menu(id: Int) {
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    /**
     * Depth-first list of the root and every descendant, with each parent before its children.
     */
    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: listOf())

    fun rows(): List<String> = views().filterIsInstance<NoteItemView>().map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Only views that are shown, so text in hidden views is left out.
     */
    fun texts(): List<String> = views().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Null when no snackbar is on screen.
     */
    fun snackbar(): String? = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    fun chooseFilter(id: Int) {
        menu(R.id.menu_filter)
        val list = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        // Finds the popup list position whose MenuItem has the given id. single throws if none or
        // several match.
        val position = (0 until list.adapter.count).single { (list.adapter.getItem(it) as MenuItem).itemId == id }
        list.performItemClick(null, position, 0)
        idle()
    }
}
