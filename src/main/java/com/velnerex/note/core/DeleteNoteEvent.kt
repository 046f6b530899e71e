/*
 * Event object holding only the string id of a note.
 */
package com.velnerex.note.core

class DeleteNoteEvent(val id: String)
