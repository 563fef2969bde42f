/*
 * An Observer that is also its own Disposable. The AtomicReference holds the upstream handle,
 * which onSubscribe sets once. Dispose, error and completion each swap it for the DISPOSED marker,
 * and isDisposed checks for that marker.
 */
package rx.observers

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * An observer that hands each value to [consumer] and an error to [onError], and is itself the
 * subscription's handle (dispose it to stop).
 */
class ConsumerDisposable<T>(private val consumer: ThrowingConsumer<T>, private val onError: ThrowingConsumer<Throwable>) :
    AtomicReference<Disposable>(), Observer<Any?>, Disposable {

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(value: Any?) {
        try {
            consumer.accept(value as T)
        } catch (error: Throwable) {
            get()?.dispose()
            onError(error)
        }
    }

    override fun onError(error: Throwable) {
        lazySet(DisposableHelper.DISPOSED)
        onError.accept(error)
    }

    override fun onComplete() {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
