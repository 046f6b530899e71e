/*
 * Immutable MvRx state holding the notes list, their async request, a loading flag and the last
 * edited note.
 */
package com.velnerex.note.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.velnerex.note.data.Note

data class NotesState(
    val notes: List<Note> = listOf(),
    val noteRequest: Async<List<Note>> = Uninitialized,
    val isLoading: Boolean = false,
    val lastEditedNote: String? = null
        ) : MvRxState
