/*
 * Contract for note storage: reads return a Single list, while writes and deletes, keyed by note
 * id, return a Disposable for the running operation.
 */
package com.velnerex.note.data.source

import com.velnerex.note.data.Note

import io.reactivex.Single
import io.reactivex.disposables.Disposable

interface NotesDataSource {
    fun getNotes(): Single<List<Note>>

    fun searchNotes(query: String): Single<List<Note>>

    fun upsertNote(note: Note): Disposable

    fun archive(id: String, archive: Boolean): Disposable

    fun deleteNote(id: String): Disposable

    fun clearArchivedNotes(): Disposable
}
