/*
 * Shows the note list: epoxyController builds rows from viewModel's note state, and
 * taskListViewModel supplies the filter that picks titles and which notes appear. The FAB, rows,
 * options menu and search box turn user actions into navigation or viewModel calls. A chosen
 * filter is saved as an ordinal on viewModel.noteListFilter and read back in onViewCreated. A back
 * stack listener, added in onViewCreated and removed in onDestroyView, carries out a deletion
 * recorded in viewModel.deleteId and offers undo.
 */
package com.velnerex.note.ui.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.fragmentViewModel
import com.velnerex.note.R
import com.velnerex.note.core.BaseFragment
import com.velnerex.note.data.pref.AppPref
import com.velnerex.note.models.NoteListFilter
import com.velnerex.note.ui.addedit.AddEditNoteArgs
import com.velnerex.note.ui.detail.NoteDetailArgs
import com.velnerex.note.util.IntentHelper
import com.velnerex.note.util.NoteEpoxyController
import com.velnerex.note.util.showLongSnackbar
import com.velnerex.note.util.simpleController
import com.velnerex.note.util.toFriendlyDate
import com.velnerex.note.views.FullScreenMessageViewModel_
import com.velnerex.note.views.HeaderModel_
import com.velnerex.note.views.HorizontalLoaderModel_
import com.velnerex.note.views.NoteItemViewModel_

class NoteListFragment : BaseFragment() {

    /**
     * Holds the active NoteListFilter read in epoxyController; it is scoped to this fragment
     * through fragmentViewModel, unlike viewModel.
     */
    private val taskListViewModel: TaskListViewModel by fragmentViewModel()

    /**
     * Kept so onDestroyView can remove this exact listener; without it, each recreated view would
     * add another listener that deletes and shows a snackbar.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        fab.setImageResource(R.drawable.ic_add)
        fab.setOnClickListener {
            // Editor fields are reset before opening the editor with no note id, so a new note
            // does not inherit leftover input.
            viewModel.resetAddEditFields()
            navigate(R.id.addEditFragment, AddEditNoteArgs())
        }
        // The saved filter is an ordinal written in showFilteringPopUpMenu and mapped back here
        // through fromId.
        taskListViewModel.setFilter(NoteListFilter.fromId(viewModel.noteListFilter))
        // The listener runs on every back stack change while the view lives, so deletion waits
        // until the user has left the screen that set deleteId.
        fragmentManager?.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                val noteId = viewModel.deleteId
                if (noteId != null) {
                    // Did I come from a delete request?
                    viewModel.deleteNote(noteId)
                    // Cleared right after deleting so later back stack changes do not delete the
                    // same note again.
                    viewModel.deleteId = null
                    // Provide undo action
                    coordinatorLayout.showLongSnackbar(
                        R.string.successfully_deleted_note_message,
                        R.string.undo_delete_action
                    ) {
                        // undo the deletion
                        viewModel.undoDelete()
                        // and refresh the notes
                        viewModel.refreshNotes()
                    }
                }
            }
        }.also { backStackListener = it })
        // Open the editor when text was shared into the app
        context?.let {
            // Checked on every view creation, so the editor opens again each time while the stored
            // shared text stays non-empty.
            if (AppPref(it).textFromShared.isNotEmpty())
                navigate(R.id.addEditFragment, AddEditNoteArgs())
        }
    }

    override fun onDestroyView() {
        // Pairs with the add in onViewCreated; the listener captures this fragment, so it must go
        // when the view does.
        backStackListener?.let { fragmentManager?.removeOnBackStackChangedListener(it) }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.notes_fragment_menu, menu)
        val searchView = menu?.findItem(R.id.menu_search)?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Blank text, such as an empty or all-space query, reloads the full list instead
                // of searching; returning true marks the change handled.
                if (newText.isNotBlank()) {
                    viewModel.searchNotes(newText)
                } else {
                    viewModel.refreshNotes()
                }
                return true
            }

            // Returning false leaves submit handling to SearchView, since results already follow
            // each text change.
            override fun onQueryTextSubmit(query: String): Boolean = false

        })
    }

    /**
     * A null item maps to 0 and falls to super; each handled branch yields true through andTrue.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId ?: 0) {
        R.id.menu_refresh -> viewModel.refreshNotes().andTrue()
        R.id.menu_clear -> {
            coordinatorLayout.showLongSnackbar(R.string.archived_notes_cleared)
            viewModel.clearArchivedNotes().andTrue()
        }
        R.id.menu_filter -> showFilteringPopUpMenu().andTrue()
        else -> super.onOptionsItemSelected(item)
    }

    override fun epoxyController(): NoteEpoxyController = simpleController(viewModel, taskListViewModel) { state, taskListState ->
        HorizontalLoaderModel_().apply {
            id("loader")
            loading(state.isLoading)
        }.addTo(this)
        // Tests the unfiltered list, so this message appears only when there are no notes at all;
        // the title follows the current filter.
        if (state.notes.isEmpty() && !state.isLoading) {
            FullScreenMessageViewModel_().apply {
                id("empty_message")
                iconRes(R.drawable.ic_sentiment_dissatisfied)
                title(
                    when (taskListState.filter) {
                        NoteListFilter.All -> R.string.no_notes_all
                        NoteListFilter.Active -> R.string.no_notes_active
                        NoteListFilter.Archived -> R.string.no_notes_archived
                    }
                )
            }.addTo(this)
        } else if (!state.isLoading || state.notes.isNotEmpty()) {
            // Reached only when notes exist; while loading with an empty list neither branch runs,
            // so only the loader shows.
            HeaderModel_().apply {
                id("header")
                title(
                    when (taskListState.filter) {
                        NoteListFilter.All -> R.string.label_all
                        NoteListFilter.Active -> R.string.label_active
                        NoteListFilter.Archived -> R.string.label_archived
                    }
                )
            }.addTo(this)
            // filtering
            val filteredNotes = state.notes.filter { taskListState.filter.matches(it) }
            // When no note matches the filter, the header still shows with no rows below it.
            filteredNotes.forEach { note ->
                NoteItemViewModel_().apply {
                    // The note id gives each row a stable id, so Epoxy can match rows between
                    // builds.
                    id(note.id)
                    title(note.title)
                    description(note.description)
                    date(note.updated.toFriendlyDate())
                    onEditListener(View.OnClickListener {
                        viewModel.resetAddEditFields()
                        navigate(R.id.addEditFragment, AddEditNoteArgs(note.id))
                    })
                    onShareListener(View.OnClickListener {
                      viewModel.shareNote(context,note,IntentHelper())

                    })
                    onClickListener(View.OnClickListener { navigate(R.id.detailFragment, NoteDetailArgs(note.id)) })
                }.addTo(this)
            }
        }
    }

    private fun showFilteringPopUpMenu() {
        val context = requireContext()
        // The popup is anchored to the toolbar's filter item view, looked up in the activity.
        val view = requireActivity().findViewById<View>(R.id.menu_filter)
        PopupMenu(context, view).run {
            menuInflater.inflate(R.menu.filter_notes, menu)
            setOnMenuItemClickListener {
                // Any unknown item id falls back to All.
                val filter = when (it.itemId) {
                    R.id.active -> NoteListFilter.Active
                    R.id.all -> NoteListFilter.All
                    R.id.archived -> NoteListFilter.Archived
                    else -> NoteListFilter.All
                }
                // Save as preference
                viewModel.noteListFilter = filter.ordinal
                // update view
                taskListViewModel.setFilter(filter)
                // Returning true consumes the click so the popup closes.
                true
            }
            show()
        }
    }

    /**
     * Turns a Unit call into the Boolean that onOptionsItemSelected needs, keeping each when
     * branch a single expression.
     */
    private fun Unit.andTrue(): Boolean = true

}
