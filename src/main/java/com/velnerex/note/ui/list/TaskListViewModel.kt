package com.velnerex.note.ui.list

import com.airbnb.mvrx.MvRxState
import com.velnerex.note.core.MvRxViewModel
import com.velnerex.note.models.NoteListFilter

data class TaskListState(val filter: NoteListFilter = NoteListFilter.All) : MvRxState

/**
 * Holds the filter that the notes list is shown with.
 */
class TaskListViewModel(initialState: TaskListState) : MvRxViewModel<TaskListState>(initialState) {
    fun setFilter(filter: NoteListFilter) = setState { copy(filter = filter) }
}
