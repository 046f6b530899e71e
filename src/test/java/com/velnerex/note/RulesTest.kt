/*
 * Checks the list rules on plain Note objects without starting Android. Each NoteListFilter
 * chooses notes by their archive flag, and fromId turns a filter's ordinal back into that filter.
 * upsert replaces the element that has a matching id or adds the note at the end, and findNote
 * looks a note up by its id.
 */
package com.velnerex.note

import com.velnerex.note.data.Note
import com.velnerex.note.data.findNote
import com.velnerex.note.models.NoteListFilter
import com.velnerex.note.util.upsert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the list, filter and save jobs rest on. */
class RulesTest {

    /**
     * One active note and one archived note go through each filter: All keeps both notes, Active
     * keeps only the first and Archived keeps only the second.
     */
    @Test
    fun filtersMatchByArchiveFlagAndAreStoredAsOrdinals() {
        val active = Note(archive = false)
        val archived = Note(archive = true)
        assertEquals(listOf(true, true), listOf(active, archived).map { NoteListFilter.All.matches(it) })
        assertEquals(listOf(true, false), listOf(active, archived).map { NoteListFilter.Active.matches(it) })
        assertEquals(listOf(false, true), listOf(active, archived).map { NoteListFilter.Archived.matches(it) })
        // fromId must undo ordinal for every filter, so reordering the enum constants would change
        // which filter a stored number names.
        assertEquals(NoteListFilter.values().toList(), NoteListFilter.values().map { NoteListFilter.fromId(it.ordinal) })
    }

    @Test
    fun upsertReplacesTheSameIdElseAppendsAndFindNoteNeedsAnId() {
        val a = Note(title = "a")
        val b = Note(title = "b")
        // copy keeps b's id, so upsert has to put newB in b's place instead of adding it.
        val newB = b.copy(title = "b2")
        assertEquals(listOf(a, newB), listOf(a, b).upsert(newB) { it.id == newB.id })
        // No element has b's id, so b is added after a.
        assertEquals(listOf(a, b), listOf(a).upsert(b) { it.id == b.id })
        assertEquals(b, listOf(a, b).findNote(b.id))
        // A null id finds nothing, even when the list holds notes.
        assertNull(listOf(a, b).findNote(null))
    }
}
