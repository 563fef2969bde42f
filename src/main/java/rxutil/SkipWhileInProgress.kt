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

    override fun apply(downstream: Observer<in T>): Observer<in T> =
        HoldingObserver(SerializedObserver(downstream), inProgress)

    private class HoldingObserver<T : Any>(
        private val downstream: Observer<in T>,
        private val inProgress: Observable<Boolean>
    ) : Observer<T>, Disposable {

        private val held = ArrayDeque<T>()
        private var busy = false
        private var upstream: Disposable? = null
        private var progress: Disposable? = null

        @Volatile
        private var disposed = false

        override fun onSubscribe(d: Disposable) {
            upstream = d
            downstream.onSubscribe(this)
            progress = inProgress.subscribe({ onProgress(it) }, { onError(it) })
        }

        override fun onNext(t: T) {
            val pass = synchronized(this) {
                if (busy) held.addLast(t)
                !busy
            }
            if (pass) downstream.onNext(t)
        }

        private fun onProgress(value: Boolean) {
            val released = synchronized(this) {
                busy = value
                if (value) emptyList() else held.toList().also { held.clear() }
            }
            released.forEach { downstream.onNext(it) }
        }

        override fun onError(e: Throwable) {
            progress?.dispose()
            downstream.onError(e)
        }

        override fun onComplete() {
            progress?.dispose()
            downstream.onComplete()
        }

        override fun dispose() {
            disposed = true
            upstream?.dispose()
            progress?.dispose()
        }

        override fun isDisposed(): Boolean = disposed
    }
}
