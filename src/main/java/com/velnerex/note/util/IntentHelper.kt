/*
 * Forwards intent creation to the Android Intent API behind the IIntentHelper interface.
 */
package com.velnerex.note.util

import android.content.Intent
import com.velnerex.note.core.IIntentHelper

class IntentHelper : IIntentHelper {
    override fun createChooser(intent: Intent, title: CharSequence): Intent = Intent.createChooser(intent, title)

    override fun newIntent() = Intent()
}
