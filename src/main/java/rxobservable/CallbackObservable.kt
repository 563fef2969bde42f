package rxobservable

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Action

/**
 * [source] with callbacks: [onNext] sees each value before it goes downstream, [onComplete] runs
 * when the source completes. An exception from [onNext] ends the stream with that error.
 */
class CallbackObservable<T : Any>(
    private val source: ObservableSource<T>,
    private val onNext: ThrowingConsumer<in T>,
    private val onComplete: Action
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source)
            .doOnNext { onNext.accept(it) }
            .doOnComplete(onComplete)
            .subscribe(observer)
    }
}
