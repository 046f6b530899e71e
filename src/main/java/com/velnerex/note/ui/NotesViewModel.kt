/*
 * Holds the note list for the UI as MvRx state and keeps it in step with a list of data sources.
 * Loads and searches are merged across every source and run through execute, which also toggles
 * isLoading. Edits (upsert, archive, delete, clear) change the state list first and are then sent
 * to each source, while lastEditedNote records which id changed. Also exposes preference-backed
 * settings, add/edit text buffers and a one-step undo for deletion, which only works after
 * deleteNote has stored a note.
 */
package com.velnerex.note.ui

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.velnerex.note.R
import com.velnerex.note.core.IIntentHelper
import com.velnerex.note.core.MvRxViewModel
import com.velnerex.note.core.RecreateEvent
import com.velnerex.note.core.RxEventBus
import com.velnerex.note.data.Note
import com.velnerex.note.data.findNote
import com.velnerex.note.data.pref.AppPref
import com.velnerex.note.data.pref.IAppPref
import com.velnerex.note.data.source.NotesDataSource
import com.velnerex.note.data.source.db.DatabaseDataSource
import com.velnerex.note.data.source.db.NoteDatabase
import com.velnerex.note.util.copy
import com.velnerex.note.util.upsert
import io.reactivex.Observable

class NotesViewModel(
    initialState: NotesState,
    private val sources: List<NotesDataSource>,
    private val appPref: IAppPref
) : MvRxViewModel<NotesState>(initialState) {

    /**
     * Has no backing field, so every read and write goes straight to appPref.
     */
    var noteListFilter: Int
        get() = appPref.noteListFilter
        set(value) {
            appPref.noteListFilter = value
        }

    /**
     * Loading starts as soon as the view model is built.
     */
    init {
        logStateChanges()
        refreshNotes()
    }

    /**
     * Each emission from any source replaces the whole notes list rather than being appended, so
     * with two sources the list shows whichever emitted last.
     */
    fun refreshNotes() {
        //(like flatMap with observables for all data sources)
        val notes = Observable.merge(sources.map { it.getNotes().toObservable() })
            .doOnSubscribe {
                setState {
                    copy(isLoading = true)
                }
            }
            .doOnTerminate {
                setState {
                    copy(isLoading = false)
                }
            }

        // it() yields null while Loading or on Fail, so the previous list stays visible during a
        // reload or after an error.
        notes.execute {
            copy(
                notes = it() ?: this.notes,
                noteRequest = it,
                lastEditedNote = null
            )
        }
    }

    /**
     * Same flow as refreshNotes, but asks each source to filter by query.
     */
    fun searchNotes(query: String) {
        val notes = Observable.merge(sources.map { it.searchNotes(query).toObservable() })
            .doOnSubscribe {
                setState {
                    copy(isLoading = true)
                }
            }
            .doOnTerminate {
                setState {
                    copy(isLoading = false)
                }
            }

        notes.execute {
            copy(
                notes = it() ?: this.notes,
                noteRequest = it,
                lastEditedNote = null
            )
        }
    }

    /**
     * Replaces the note whose id matches, or adds it when none does; the state changes before any
     * source is written.
     */
    fun upsertNote(note: Note) {
        setState {
            copy(
                notes = notes.upsert(note) { it.id == note.id },
                lastEditedNote = note.id
            )
        }
        sources.forEach {
            it.upsertNote(note)
        }
    }

    /**
     * State is left as is when the id is missing or the flag already matches, but every source is
     * still told to archive.
     */
    fun archive(id: String, archive: Boolean) {
        setState {
            this.notes.findNote(id)?.let {
                val index = this.notes.indexOf(it)
                // For example, archiving an already archived note returns the same state object.
                if (it.archive != archive) {
                    val newNote = it.copy(archive = archive)
                    copy(notes = this.notes.copy(index, newNote) , lastEditedNote = id)
                } else {
                    this
                }
            } ?: this
        }
        sources.forEach {
            it.archive(id, archive)
        }
    }

    fun clearArchivedNotes() {
        setState {
            // Sources are cleared from inside the reducer, then the state keeps only notes whose
            // archive flag is false.
            sources.forEach {
                it.clearArchivedNotes()
            }
            copy(
                notes = notes.filterNot { it.archive },
                lastEditedNote = null
            )
        }
    }

    /**
     * Set only inside deleteNote's reducer when the id is found, and read by undoDelete.
     */
    var deletedNote: Note? = null

    var deleteId: String? = null

    fun deleteNote(id: String) {
        setState {
            this.notes.findNote(id)?.let {
                deletedNote = it
                // Removes the first note with a matching id; findNote above has already confirmed
                // one exists.
                copy(notes = notes.toMutableList().also { it.removeAt(notes.indexOfFirst { it.id == id }) }, lastEditedNote = id)
            } ?: this
        }
        sources.forEach {
            it.deleteNote(id)
        }
    }

    /**
     * Restores deleted note
     */
    fun undoDelete() {
        // Writes the note back to the sources only, leaving the state list untouched, then clears
        // it so a second undo does nothing.
        deletedNote?.let {
            sources.forEach { ds ->
                ds.upsertNote(it)
            }
            deletedNote = null
        }
    }

    /**
     * A null note sends null subject and text extras; a null context builds the intent but starts
     * nothing.
     */
    fun shareNote(context: Context?, note: Note?, intentHelper: IIntentHelper) {
        val shareIntent = intentHelper.newIntent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, note?.title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, note?.description)
        shareIntent.type = "text/plain"
        context?.run {
            startActivity(intentHelper.createChooser(shareIntent, getString(R.string.share)))
        }
    }

    /**
     * Text buffers for the add/edit form, emptied together by resetAddEditFields.
     */
    var titleEdit: CharSequence? = null
    var descriptionEdit: CharSequence? = null

    fun resetAddEditFields() {
        titleEdit = null
        descriptionEdit = null
    }

    fun nightModeEnabled() = appPref.nightMode

    fun enableNightMode(enable: Boolean) {
        // Does nothing when the mode is unchanged, so no recreate event is posted needlessly.
        if (appPref.nightMode != enable) {
            AppCompatDelegate.setDefaultNightMode(
                if (enable) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
            appPref.nightMode = enable
            RxEventBus.post(RecreateEvent())
        }
    }

    /**
     * Wires a single database-backed source and AppPref, both built from the hosting activity.
     */
    companion object : MvRxViewModelFactory<NotesViewModel, NotesState> {
        override fun create(viewModelContext: ViewModelContext, state: NotesState): NotesViewModel {
            val context = viewModelContext.activity
            return NotesViewModel(
                state,
                listOf(DatabaseDataSource(NoteDatabase.getInstance(context).notesDao())),
                AppPref(context)
            )
        }
    }
}
