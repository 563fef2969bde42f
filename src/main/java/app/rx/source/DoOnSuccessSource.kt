package app.rx.source

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/** [source], with [onSuccess] called on its value before the value passes on. */
class DoOnSuccessSource<T : Any>(
    private val source: SingleSource<T>,
    private val onSuccess: ThrowingConsumer<in T>
) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.wrap(source).doOnSuccess { onSuccess.accept(it) }.subscribe(observer)
    }
}
