/*
 * Event object holding a single text string set at construction.
 */
package com.velnerex.note.core

class PopulateNoteEvent(val text: String)
