/*
 * Parcelable navigation argument holding the id of the note to edit, null by default.
 */
package com.velnerex.note.ui.addedit

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AddEditNoteArgs(val id: String? = null) : Parcelable
