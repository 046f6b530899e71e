package com.velnerex.note.util

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Replaces the first element matched by finder, else appends; the receiver list is never changed.
 * E.g. [a, b] with b matched gives [a, new].
 */
fun <T> List<T>.upsert(value: T, finder: (T) -> Boolean): List<T> {
    val index = indexOfFirst(finder)
    return if (index >= 0) copy(index, value) else this + value
}

fun <T> List<T>.copy(i: Int, value: T) = toMutableList().apply { set(i, value) }

/**
 * Removes only the first match. A match must exist: with none, indexOfFirst gives -1 and removeAt
 * throws.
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

fun ViewGroup.asSequence(): Sequence<View> {
    return ((0 until childCount)).asSequence().map { this.getChildAt(it) }
}
