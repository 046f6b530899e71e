/*
 * Declares the Room queries over the Notes table. Reads come back as Singles ordered by most
 * recently updated. Saves, archive flags and deletes run synchronously and return a row id or an
 * affected row count.
 */
package com.velnerex.note.data.source.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.velnerex.note.data.Note

import io.reactivex.Single

@Dao
interface NotesDao {
    /**
     * Select all notes from the notes table.
     *
     * @return all notes.
     */
    @Query("SELECT * FROM Notes ORDER BY updated DESC")
    fun getNotes(): Single<List<Note>>

    /**
     * The query argument must already be uppercased and carry its % wildcards, since both columns
     * are compared in uppercase.
     */
    @Query("SELECT * FROM Notes WHERE UPPER(title) LIKE :query OR UPPER(description) LIKE :query ORDER BY updated DESC")
    fun searchNotes(query: String): Single<List<Note>>

    @Insert(onConflict = REPLACE)
    fun saveNote(note: Note): Long

    @Query("UPDATE notes SET archived = :archive WHERE id = :id")
    fun archive(id: String, archive: Boolean): Int

    @Query("DELETE FROM Notes WHERE archived = 1")
    fun clearArchivedNotes(): Int

    @Query("DELETE FROM Notes WHERE id = :id")
    fun deleteNote(id: String): Int

}
