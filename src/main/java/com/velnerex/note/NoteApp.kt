/*
 * Applies the saved night-mode preference as the app-wide default when the process starts, before
 * any activity is created, so screens open already themed.
 */
package com.velnerex.note

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.velnerex.note.data.pref.AppPref

class NoteApp : MultiDexApplication() {
  override fun onCreate() {
    super.onCreate()

    // Set night mode
    val prefStorage = AppPref(this)
    if (prefStorage.nightMode) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

  }
}
