/*
 * Screen that creates or edits one note, identified by the id in its arguments. Each rebuild of
 * the list seeds the view model's title and description edits from the stored note, and a pending
 * shared text overrides the description once. The floating button opens a bottom sheet with two
 * actions. Speech input comes back through onActivityResult and is posted on RxEventBus, and OCR
 * launches a camera preview once camera permission is granted. Saving reads the typed text back
 * from the AddEditView row, upserts a copy of the existing or a new Note, refreshes the list and
 * navigates up.
 */
package com.velnerex.note.ui.addedit

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.navigation.fragment.findNavController

import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.velnerex.note.R
import com.velnerex.note.core.BaseFragment
import com.velnerex.note.core.BottomSheetFragment
import com.velnerex.note.core.PopulateNoteEvent
import com.velnerex.note.core.RxEventBus
import com.velnerex.note.data.Note
import com.velnerex.note.data.findNote
import com.velnerex.note.data.pref.AppPref
import com.velnerex.note.ui.MainActivity
import com.velnerex.note.ui.ocr.LivePreviewActivity
import com.velnerex.note.util.asSequence
import com.velnerex.note.util.showLongSnackbar
import com.velnerex.note.util.simpleController
import com.velnerex.note.views.AddEditView
import com.velnerex.note.views.addEditView

import java.util.Calendar
import java.util.Locale

class AddEditNoteFragment : BaseFragment() {
    /**
     * Read from the fragment arguments through the args delegate; the id stays null when no note
     * is being edited.
     */
    private val args: AddEditNoteArgs by args()

    /**
     * The builder runs again on each state change, so every step below must be harmless to repeat.
     */
    override fun epoxyController() = simpleController(viewModel) { state ->
        val existingNote = state.notes.findNote(args.id)
        // Seeding only while the field is null keeps text the user typed, stored by the callbacks
        // below, from being reset on a later rebuild. If the note is not found yet, the field
        // stays null and is retried on the next rebuild.
        if (viewModel.titleEdit == null) {
            viewModel.titleEdit = existingNote?.title
        }

        if (viewModel.descriptionEdit == null) {
            viewModel.descriptionEdit = existingNote?.description
        }

        // pending shared text replaces the description and is then cleared
        val pref = AppPref(requireContext())
        // The preference is cleared right after copying so the shared text is applied only once;
        // otherwise every rebuild would overwrite the user's description again.
        if (pref.textFromShared.isNotEmpty()) {
            viewModel.descriptionEdit = pref.textFromShared
            pref.textFromShared = ""
        }

        addEditView {
            id("add_edit")
            populateEvent(true)
            title(viewModel.titleEdit)
            description(viewModel.descriptionEdit)
            // These callbacks push each edit into the view model, which is how typed text survives
            // rebuilds.
            titleTextChanged { viewModel.titleEdit = it }
            descriptionTextChanged { viewModel.descriptionEdit = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        fab.setImageResource(R.drawable.ic_add)

        // The bottom sheet handles two menu ids; any other item returns false and is left
        // unhandled.
        fab.setOnClickListener {
            val fragment = BottomSheetFragment(
                R.menu.noteaddedit_bottom_menu,
                NavigationView.OnNavigationItemSelectedListener { item ->
                    when (item.itemId) {
                        R.id.menu_add_speech_to_text -> {
                            // handle speech to text
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            intent.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                            intent.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE,
                                Locale.getDefault()
                            )
                            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Input")
                            try {
                                // The request code must match the check in onActivityResult. With no
                                // speech recognizer installed, a snackbar says so.
                                startActivityForResult(intent, MainActivity.REQ_CODE_SPEECH_INPUT)
                            } catch (e: ActivityNotFoundException) {
                                coordinatorLayout.showLongSnackbar(R.string.speech_not_available)
                            }
                            // Returning true marks the speech item as handled.
                            true
                        }
                        R.id.menu_add_text_ocr -> {
                            // handle ocr
                            // Request permission dynamically
                            rxPermissions.requestEach(Manifest.permission.CAMERA)
                                .subscribe { permission ->
                                    if (permission.granted) {
                                        // `permission.name` is granted !
                                        val intent = Intent(context, LivePreviewActivity::class.java)
                                        // The context is null if the fragment is detached, and
                                        // then nothing is launched.
                                        context?.startActivity(intent)
                                    } else {
                                        // Denied permission
                                        coordinatorLayout.showLongSnackbar(
                                            R.string.camera_permission_denied,
                                            R.string.camera_permission_denied_action,
                                            View.OnClickListener { navToAppInfo() }
                                        )
                                    }
                                }
                            // Returning true marks the OCR item as handled, whatever the
                            // permission result turns out to be.
                            true
                        }
                        else -> false
                    }
                }
            )
            fragment.show(fragmentManager, fragment.tag)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the speech request code with RESULT_OK and a non-null Intent is handled; cancelled
        // or failed recognitions are ignored.
        if (requestCode == MainActivity.REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            val result =
                data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Takes the first recognition candidate from the returned list.
            val speechToText: String = result[0]
            // The text goes out on the event bus rather than into the view model, for subscribers
            // that handle PopulateNoteEvent to insert.
            RxEventBus.post(PopulateNoteEvent(speechToText))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_save_note -> {
            // Because we have inverse data flow here, we can't access the state so we ask
            // for a typed element from the recycler view instead
            // This can be finicky
            val (title, description) = recyclerView.asSequence()
                .filterIsInstance<AddEditView>()
                .first()
                .data()

            // A note without a title is not saved
            if (title.isEmpty()) {
                Snackbar.make(coordinatorLayout, R.string.empty_note_message, Snackbar.LENGTH_SHORT)
                    .show()
            } else {
                // withState reads the current view model state, so the lookup uses the latest
                // notes list.
                withState(viewModel) { state ->
                    // Get the note to edit if we can find it or generate a new one
                    val noteToSave = state.notes.findNote(args.id) ?: Note()
                    // copy keeps the id and any other fields of the found note, so an edit
                    // replaces that note instead of adding one. Only the title, description and
                    // updated time change.
                    val noteToUpsert = noteToSave.copy(
                        title = title,
                        description = description,
                        updated = Calendar.getInstance()
                    )
                    viewModel.upsertNote(noteToUpsert)
                    // The list is refreshed before leaving so the previous screen shows the saved
                    // note.
                    viewModel.refreshNotes()
                    findNavController().navigateUp()
                }
            }
            // True is returned even when an empty title blocks the save, so the menu item always
            // counts as consumed.
            true
        }
        else -> false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.noteaddedit_fragment_menu, menu)
    }

    /**
     * The keyboard is hidden before super.onDestroyView while the view's window token can still be
     * read; with no view the token is null.
     */
    override fun onDestroyView() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        super.onDestroyView()
    }
}
