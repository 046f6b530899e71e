/*
 * Room entity for the notes table, one column per property; @JvmOverloads gives Java callers
 * constructors that drop trailing arguments.
 */
package com.velnerex.note.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Calendar
import java.util.UUID

@Entity(tableName = "notes")
data class Note @JvmOverloads constructor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = UUID.randomUUID().toString(),

    @ColumnInfo(name = "title")
    var title: String = "",

    @ColumnInfo(name = "description")
    var description: String = "",

    @ColumnInfo(name = "archived")
    var archive: Boolean = false,

    @ColumnInfo(name = "updated")
    var updated: Calendar = Calendar.getInstance()
)
