/*
 * Serves notes from the Room DAO as RxJava streams, running each query and write on one scheduler
 * after a configurable delay. Reads return a Single that runs only when subscribed. Writes
 * subscribe immediately and return the Disposable, bracketing each with the Espresso idling
 * counter.
 */
package com.velnerex.note.data.source.db

import com.velnerex.note.data.Note
import com.velnerex.note.data.source.NotesDataSource
import com.velnerex.note.util.EspressoIdlingResource

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit.MILLISECONDS

class DatabaseDataSource(
    private val dao: NotesDao,
    private val delayMs: Long = 0,
    private val scheduler: Scheduler = Schedulers.single()
) : NotesDataSource {

    override fun getNotes(): Single<List<Note>> = dao.getNotes().subscribeOn(scheduler)
        .delay(delayMs, MILLISECONDS, scheduler)

    /**
     * Uppercases the query and wraps it in % wildcards so the DAO's LIKE against uppercased
     * columns matches anywhere, ignoring case; for example "tea" becomes "%TEA%".
     */
    override fun searchNotes(query: String): Single<List<Note>> =
        dao.searchNotes("%${query.toUpperCase()}%").subscribeOn(scheduler).delay(delayMs, MILLISECONDS, scheduler)


    override fun upsertNote(note: Note): Disposable = fromAction { dao.saveNote(note) }

    override fun archive(id: String, archive: Boolean): Disposable =
        fromAction { dao.archive(id, archive) }

    override fun clearArchivedNotes(): Disposable = fromAction { dao.clearArchivedNotes() }

    override fun deleteNote(id: String): Disposable = fromAction { dao.deleteNote(id) }

    /**
     * With no scheduler argument, this delay runs on RxJava's computation scheduler. The idling
     * counter is decremented only on completion.
     */
    private fun fromAction(action: () -> Unit): Disposable = Completable.fromAction(action)
        .subscribeOn(scheduler)
        .delay(delayMs, MILLISECONDS)
        .doOnSubscribe { EspressoIdlingResource.increment() }
        .doOnComplete { EspressoIdlingResource.decrement() }
        .subscribe()
}
