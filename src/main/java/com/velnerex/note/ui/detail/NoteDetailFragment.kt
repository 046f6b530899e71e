/*
 * Shows one note, chosen by the id in its arguments, and lets the user edit, archive, unarchive,
 * copy, share or delete it. Each action looks the note up by that id in the view model's current
 * state instead of keeping its own copy. The Epoxy controller builds a single detail row whose
 * checkbox toggles archiving. The options menu and the edit button turn into view-model calls or
 * navigation.
 */
package com.velnerex.note.ui.detail

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.velnerex.note.R
import com.velnerex.note.core.BaseFragment
import com.velnerex.note.data.findNote
import com.velnerex.note.ui.addedit.AddEditNoteArgs
import com.velnerex.note.util.IntentHelper
import com.velnerex.note.util.NoteEpoxyController
import com.velnerex.note.util.copyToClipboard
import com.velnerex.note.util.showLongSnackbar
import com.velnerex.note.util.simpleController
import com.velnerex.note.views.NoteDetailViewModel_

class NoteDetailFragment : BaseFragment() {
  private val args: NoteDetailArgs by args()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setHasOptionsMenu(true)

    fab.setImageResource(R.drawable.ic_edit)

    fab.setOnClickListener {
      // Clears the add/edit fields before opening the editor with this note's id.
      viewModel.resetAddEditFields()
      navigate(R.id.addEditFragment, AddEditNoteArgs(args.id))
    }
  }

  override fun epoxyController(): NoteEpoxyController = simpleController(viewModel) { state ->
    NoteDetailViewModel_().apply {
      id("detail")

      // Looked up from the state passed to each build.
      note(state.notes.findNote(args.id))

      onCheckedChanged(CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.archive(args.id, isChecked)
      })
    }.addTo(this)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.notedetail_fragment_menu, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.menu_archive -> {
      viewModel.archive(args.id, true)
      true
    }
    R.id.menu_content_copy -> {
      withState(viewModel) { state ->
        val note = state.notes.findNote(args.id)
        context?.let {
          it.copyToClipboard("${note?.title} ${note?.description}")
        }
        coordinatorLayout.showLongSnackbar(R.string.note_copied_to_clipboard)
      }
      true
    }
    R.id.menu_delete -> {
      // Only records the id on the view model and goes back; no delete call is made here.
      viewModel.deleteId = args.id
      findNavController().navigateUp()
      true
    }
    R.id.menu_share -> {
      withState(viewModel) { state ->
        val note = state.notes.findNote(args.id)
        viewModel.shareNote(context, note, IntentHelper())
      }
      true
    }
    R.id.menu_unarchive -> {
      viewModel.archive(args.id, false)
      true
    }
    else -> false
  }
}
