/*
 * Returns the first note with the given id, or null; a null id matches nothing.
 */
package com.velnerex.note.data

fun List<Note>.findNote(id: String?): Note? {
    forEach { note ->
        if (note.id == id)
            return note
    }
    return null
}
