/*
 * Helpers for lists, snackbars, view children, the clipboard, dates and text fields. The list
 * helpers leave their receiver unchanged and return a new list. The EditText helpers change the
 * field's own text and selection, and afterTextChanged returns its watcher so that it can be
 * removed later.
 */
package com.velnerex.note.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Replaces the first element that finder matches, or appends value when nothing matches. For [a,
 * b] with finder matching b, the result is [a, value].
 */
fun <T> List<T>.upsert(value: T, finder: (T) -> Boolean): List<T> {
    val index = indexOfFirst(finder)
    return if (index >= 0) copy(index, value) else this + value
}

/**
 * Sets index i in a new mutable copy. An index outside the list throws.
 */
fun <T> List<T>.copy(i: Int, value: T) = toMutableList().apply { set(i, value) }

/**
 * Removes only the first match. With no match, indexOfFirst gives -1 and removeAt throws, so there
 * must be a matching element.
 */
fun <T> List<T>.delete(filter: (T) -> Boolean): List<T> =
    toMutableList().apply { removeAt(indexOfFirst(filter)) }

fun CoordinatorLayout.showLongSnackbar(@StringRes stringRes: Int) {
    Snackbar.make(this, stringRes, Snackbar.LENGTH_LONG).apply { show() }
}

fun CoordinatorLayout.showLongSnackbar(@StringRes stringRes: Int, @StringRes stringResAction: Int, listener: View.OnClickListener) {
    Snackbar.make(this, stringRes, Snackbar.LENGTH_LONG).apply {
        setAction(stringResAction, listener)
        show()
    }
}

/**
 * The range is fixed at the child count at call time, and each child is fetched only when the
 * sequence reaches it.
 */
fun ViewGroup.asSequence(): Sequence<View> {
    return (0 until childCount).asSequence().map { this.getChildAt(it) }
}

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text serves as both the clip label and its content.
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/**
 * The time for today's dates, the month and day for this year's, else the whole date.
 */
fun Calendar.toFriendlyDate(): String {
    val now = Calendar.getInstance()
    val sameYear = get(Calendar.YEAR) == now.get(Calendar.YEAR)
    // Today needs both checks, since the same day of the year in another year falls through to the
    // full date.
    val format = when {
        sameYear && get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) -> DateFormat.getTimeInstance(DateFormat.SHORT)
        sameYear -> SimpleDateFormat("MMM d", Locale.getDefault())
        else -> DateFormat.getDateInstance(DateFormat.MEDIUM)
    }
    return format.format(time)
}

/**
 * Inserts text at the cursor, in place of any selection.
 */
fun EditText.addText(text: String) {
    // Min and max allow a selection made backwards, and the 0 floor covers a field with no cursor
    // (-1). A selection from 5 back to 2 replaces characters 2 to 5.
    val start = maxOf(minOf(selectionStart, selectionEnd), 0)
    this.text.replace(start, maxOf(selectionStart, selectionEnd, 0), text)
}

/**
 * Returns the watcher that it adds, for its removal.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit): TextWatcher =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }
    }.also { addTextChangedListener(it) }

/**
 * Focuses the field with the cursor at the end of its text.
 */
fun EditText.focus() {
    requestFocus()
    setSelection(text.length)
}
