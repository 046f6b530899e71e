/*
 * Filters notes by archive state: All, Active or Archived.
 */
package com.velnerex.note.models

import com.velnerex.note.data.Note

enum class NoteListFilter(id: Int) {
    All(0),
    Active(1),
    Archived(2);

    fun matches(note: Note) = if (note.archive) this != Active else this != Archived
    companion object {

        /**
         * Matches by ordinal and throws NoSuchElementException when nothing matches.
         */
        fun fromId(id: Int) = NoteListFilter.values().first { it.ordinal == id }
    }
}
