/*
 * Event bus contract: post objects, observe all events or one class.
 */
package com.velnerex.note.core

import io.reactivex.Flowable

interface IRxEventBus {
  fun observable(): Flowable<Any>

  fun <T : Any> filteredObservable(eventClass: Class<T>): Flowable<T>

  fun post(event: Any)
}
