/*
 * Base for note screens. It inflates a shared layout holding a coordinator, a floating button and
 * a list, binds the list to the subclass's controller, and asks for a model rebuild whenever MvRx
 * reports a state change. The view model is scoped to the activity, so every screen built on this
 * class shares one notes state. After the view is created, it watches the notes and the last
 * edited id, keeping an earlier notes list to compare against, and shows a snackbar when loading
 * notes fails.
 */
package com.velnerex.note.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.activityViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velnerex.note.R
import com.velnerex.note.data.Note
import com.velnerex.note.data.findNote
import com.velnerex.note.ui.NotesState
import com.velnerex.note.ui.NotesViewModel
import com.velnerex.note.util.NoteEpoxyController
import com.velnerex.note.util.showLongSnackbar
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseFragment : BaseMvRxFragment() {

  // region Fields
  protected lateinit var fab: FloatingActionButton
  /**
   * The setter is protected, so other classes can read these but only this class and subclasses
   * assign them; reading before onCreateView throws.
   */
  lateinit var coordinatorLayout: CoordinatorLayout
    protected set
  protected lateinit var recyclerView: EpoxyRecyclerView
  lateinit var rxPermissions: RxPermissions
    protected set

  /**
   * Notes from the previous state, compared against the new notes
   * to see whether the last edited note changed.
   *
   * null until the first notes are received.
   */
  private var oldNotes: List<Note>? = null
  //endregion

  //region Viewmodel setup
  val viewModel: NotesViewModel by activityViewModel()
  //endregion

  //region Abstract Methods

  /**
   * Creates the controller that builds the models of [recyclerView].
   */
  abstract fun epoxyController(): NoteEpoxyController
  //endregion

  //region MvRx Basic Setup
  protected val epoxyController by lazy { epoxyController() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_base, container, false)

    coordinatorLayout = view.findViewById(R.id.coordinator_layout)
    fab = view.findViewById(R.id.fab)
    recyclerView = view.findViewById(R.id.recycler_view)
    // The lazy controller is created on first access here and kept for the fragment instance, so
    // later view recreations reuse the same controller.
    recyclerView.setController(epoxyController)

    // A new permissions helper is created with every view inflation.
    rxPermissions = RxPermissions(this)

    return view
  }

  /**
   * Subclasses overriding this must call super, or the state subscriptions and the error snackbar
   * are never set up.
   */
  @CallSuper
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // region Setup Subscribe
    viewModel.selectSubscribe(NotesState::notes, NotesState::lastEditedNote) { notes, lastEditedNoteId ->
      if (oldNotes == null) {
        // First load
        oldNotes = notes
      } else {
        // Looks up the note with the last edited id in both lists, so either result may be null
        // when that note is absent.
        val oldLastEditedNote = oldNotes?.findNote(lastEditedNoteId)
        val lastEditedNote = notes.findNote(lastEditedNoteId)
        // The lookups are compared with equals, so any field change, or a note appearing or
        // disappearing, counts as a change.
        if (oldLastEditedNote != lastEditedNote) {
          if (oldLastEditedNote != null && lastEditedNote != null) {
            if ((oldLastEditedNote.title != lastEditedNote.title) ||
                (oldLastEditedNote.description != lastEditedNote.description) ||
                (!oldLastEditedNote.archive && lastEditedNote.archive) ||
                (oldLastEditedNote.archive && !lastEditedNote.archive)) {
            }
          }

          // The stored list is replaced only when the looked-up note changed, so updates that
          // leave it equal keep the older list for comparison.
          oldNotes = notes
        }
      }

    }

    // Only failure of the notes request is handled here; loading and success states cause no
    // action.
    viewModel.asyncSubscribe(NotesState::noteRequest, onFail = {
      coordinatorLayout.showLongSnackbar(R.string.error_loading_notes)
    })
    // endregion
  }

  override fun invalidate() {
    recyclerView.requestModelBuild()
  }
  // endregion

  //region Useful Extensions
  fun navToAppInfo() {
    Intent().run {
      action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      data = Uri.parse("package:" + this@BaseFragment.context?.packageName)
      this
    }.also(::startActivity)
  }

  fun navigate(
    @IdRes id: Int,
    args: Parcelable? = null
  ) {
    // The arguments go under the MvRx key so the destination can read them as its MvRx args; with
    // none, the key holds null.
    findNavController().navigate(id, Bundle().apply { putParcelable(MvRx.KEY_ARG, args) })
  }
  //endregion
}
