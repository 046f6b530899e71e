/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and subscribers read it
 * as buffered Flowables, whole or filtered by class.
 */
package com.velnerex.note.core

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

object RxEventBus : IRxEventBus {
    private val backPressureStrategy = BackpressureStrategy.BUFFER
    /**
     * A PublishSubject keeps no history, so late subscribers miss earlier posts.
     */
    private var busSubject = PublishSubject.create<Any>()

    override fun post(event: Any) = busSubject.onNext(event)

    override fun observable() = busSubject.toFlowable(backPressureStrategy)!!

    override fun <T : Any> filteredObservable(eventClass: Class<T>): Flowable<T> {
        return busSubject.ofType(eventClass).toFlowable(backPressureStrategy)!!
    }
}
