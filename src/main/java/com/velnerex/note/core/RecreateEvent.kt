/*
 * Event class with no data; only its type distinguishes it.
 */
package com.velnerex.note.core

class RecreateEvent
