/*
 * An Rx operator that gates a stream on a Boolean observable. HoldingObserver subscribes to
 * inProgress once upstream subscribes. While busy is true it queues values in held, and when busy
 * turns false it flushes them in arrival order. Completion is put off while busy and sent after
 * the flush. Dispose or an error from either source disposes both the upstream and the progress
 * subscriptions together.
 */
package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOperator
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.SerializedObserver

/**
 * Holds the values back while [inProgress] says true (a lock, a running step) and lets them all
 * through, in order, once it says false again; while it says false, values pass at once.
 */
class SkipWhileInProgress<T : Any>(private val inProgress: Observable<Boolean>) : ObservableOperator<T, T> {

    /**
     * Downstream is serialized because calls reach it from two sources, upstream and inProgress,
     * and these may run on different threads.
     */
    override fun apply(downstream: Observer<in T>): Observer<in T> =
        HoldingObserver(SerializedObserver(downstream), inProgress)

    private class HoldingObserver<T : Any>(
        private val downstream: Observer<in T>,
        private val inProgress: Observable<Boolean>
    ) : Observer<T>, Disposable {

        private val held = ArrayDeque<T>()
        // busy starts false, so values pass straight through until inProgress first emits true.
        private var busy = false
        private var done = false
        private var upstream: Disposable? = null
        private var progress: Disposable? = null

        @Volatile
        private var disposed = false

        override fun onSubscribe(d: Disposable) {
            upstream = d
            downstream.onSubscribe(this)
            // inProgress is subscribed only after downstream has its handle, so any flush it
            // triggers comes after onSubscribe.
            progress = inProgress.subscribe({ onProgress(it) }, { onError(it) })
        }

        override fun onNext(t: T) {
            synchronized(this) {
                if (busy) held.addLast(t) else downstream.onNext(t)
            }
        }

        private fun onProgress(value: Boolean) {
            // For example, true arrives, then a and b are held; false flushes a then b. If
            // upstream completed while busy, done makes this send onComplete after the flush.
            val finish = synchronized(this) {
                busy = value
                if (!value) {
                    held.forEach { downstream.onNext(it) }
                    held.clear()
                }
                done && !value
            }
            if (finish) {
                progress?.dispose()
                downstream.onComplete()
            }
        }

        override fun onError(e: Throwable) {
            upstream?.dispose()
            progress?.dispose()
            downstream.onError(e)
        }

        override fun onComplete() {
            val finish = synchronized(this) {
                done = true
                // Completion waits while busy; the next false from inProgress finishes the stream
                // instead.
                !busy
            }
            if (finish) {
                progress?.dispose()
                downstream.onComplete()
            }
        }

        override fun dispose() {
            disposed = true
            upstream?.dispose()
            progress?.dispose()
        }

        override fun isDisposed(): Boolean = disposed
    }
}
