package com.velnerex.note.data.source.db

import androidx.room.TypeConverter

import java.util.Calendar

/**
 * Converters which are required to allow Room to store Calendar objects in the database.
 */
class Converters {
    /**
     * Stored as epoch milliseconds; fromMillis rebuilds the Calendar in the default time zone.
     */
    @TypeConverter
    fun fromCalendar(calendar: Calendar): Long = calendar.timeInMillis

    @TypeConverter
    fun fromMillis(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
