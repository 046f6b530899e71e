package com.velnerex.note.data.pref

/**
 * After clear(), each property returns its getter's default.
 */
interface IAppPref {

    fun clear()

    // list filter
    var noteListFilter: Int

    // text from shared intent
    var textFromShared: String

    // night mode
    var nightMode: Boolean
}
