/*
 * Builds the single Room database for the Note entity, converting Calendar fields through
 * Converters, and exposes its DAO.
 */
package com.velnerex.note.data.source.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.velnerex.note.data.Note

@Database(entities = [Note::class], version = 1, exportSchema = true)
@TypeConverters(Converters::class)
abstract class NoteDatabase : RoomDatabase() {

    abstract fun notesDao(): NotesDao

    companion object {
        private const val DATABASE_NAME = "Notes.db"
        private const val DATABASE_VERSION = 1
        private var INSTANCE: NoteDatabase? = null
        private val lock = Any()

        /**
         * Builds the database lazily on the first call under a lock, so concurrent callers share
         * one instance. The application context is used so the database does not hold a
         * shorter-lived context.
         */
        fun getInstance(context: Context): NoteDatabase = synchronized(lock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    NoteDatabase::class.java, DATABASE_NAME
                ).build()
            }
            INSTANCE!!
        }
    }
}
