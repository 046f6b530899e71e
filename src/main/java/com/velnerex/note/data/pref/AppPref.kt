/*
 * Keeps app settings in a private SharedPreferences file: the note list filter as an enum ordinal,
 * text received from a share, and night mode. Getters fall back to defaults when a key is absent
 * (All's ordinal, empty text, day mode), and setters write asynchronously with apply.
 */
package com.velnerex.note.data.pref

import android.content.Context

import com.velnerex.note.models.NoteListFilter

class AppPref(context: Context) : IAppPref {

    companion object {
        const val PREF_FILE_NAME = "note_pref"
        const val PREF_TEXT_FROM_SHARED = "pref_text_from_shared"
        const val PREF_NOTE_LIST_FILTER = "pref_note_list_filter"
        const val PREF_NIGHT_MODE = "pref_night_mode"
    }

    private val appPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every key in this file, so each getter returns its default afterward.
     */
    override fun clear() = appPref.edit().clear().apply()

    // note list filter
    override var noteListFilter: Int
        get() = appPref.getInt(PREF_NOTE_LIST_FILTER, NoteListFilter.All.ordinal)
        set(value) = with(appPref.edit()) {
            // Saves an ordinal, so reordering NoteListFilter constants changes what stored values
            // mean.
            putInt(PREF_NOTE_LIST_FILTER, value)
            apply()
        }

    // text from shared intent
    override var textFromShared: String
        get() = appPref.getString(PREF_TEXT_FROM_SHARED, "") ?: ""
        set(value) = with(appPref.edit()) {
            putString(PREF_TEXT_FROM_SHARED, value)
            apply()
        }

    // night mode
    override var nightMode: Boolean
        get() = appPref.getBoolean(PREF_NIGHT_MODE, false)
        set(value) = with(appPref.edit()) {
            putBoolean(PREF_NIGHT_MODE, value)
            apply()
        }
}
