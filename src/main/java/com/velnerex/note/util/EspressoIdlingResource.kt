package com.velnerex.note.util

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Counts the database writes under way, so that Espresso waits until they are done.
 */
object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL"

    private val countingIdlingResource = CountingIdlingResource(RESOURCE)

    fun increment() = countingIdlingResource.increment()

    fun decrement() = countingIdlingResource.decrement()
}
