/*
 * Contract for creating new intents and chooser intents with a title.
 */
package com.velnerex.note.core

import android.content.Intent

interface IIntentHelper {
  fun createChooser(
    intent: Intent,
    title: CharSequence
  ): Intent

  fun newIntent(): Intent
}
