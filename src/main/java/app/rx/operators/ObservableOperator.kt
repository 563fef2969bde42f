package app.rx.operators

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Passes the items of [source] through unchanged, handing each to [onNext] first and running
 * [onComplete] when the source completes.
 */
open class ObservableOperator<T : Any>(
    private val source: ObservableSource<T>,
    private val onNext: Consumer<in T>,
    private val onComplete: Action
) : Observable<T>() {

    /** [onNext] is called with each item as it comes, whatever item type it was declared for. */
    @Suppress("UNCHECKED_CAST")
    constructor(source: ObservableSource<T>, onNext: ThrowingConsumer<*>, onComplete: Action) :
        this(source, Consumer<T> { (onNext as ThrowingConsumer<T>).accept(it) }, onComplete)

    override fun subscribeActual(observer: Observer<in T>) {
        val upstream = if (source is Observable<T>) source else Observable.wrap(source)
        upstream.doOnNext(onNext).doOnComplete(onComplete).subscribe(observer)
    }
}
