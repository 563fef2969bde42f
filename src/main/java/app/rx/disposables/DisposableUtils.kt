package app.rx.disposables

import io.reactivex.rxjava3.disposables.Disposable

/** Ends subscriptions that may be missing or already ended. */
object DisposableUtils {

    /** Disposes [disposable] unless it is null or already disposed. */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }

    @JvmStatic
    fun disposeSafely(disposable: Disposable?) = dispose(disposable)

    @JvmStatic
    fun release(disposable: Disposable?) = dispose(disposable)
}
