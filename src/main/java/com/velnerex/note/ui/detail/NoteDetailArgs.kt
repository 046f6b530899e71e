/*
 * Parcelable argument carrying the id of the note the detail screen shows.
 */
package com.velnerex.note.ui.detail

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class NoteDetailArgs(
  val id: String
) : Parcelable
