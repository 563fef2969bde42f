package app.rx.flowable

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

/** A Flowable that the view models subscribe to with consumers of its items and of its error. */
class FlowableAdapter<T : Any>(private val source: Flowable<T>) {

    fun subscribe(onNext: ThrowingConsumer<in T>, onError: ThrowingConsumer<in Throwable>): Disposable =
        source.subscribe({ onNext.accept(it) }, { onError.accept(it) })
}
