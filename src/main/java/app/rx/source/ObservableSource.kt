package app.rx.source

import func.ThrowingBiFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** Each pair of [source] (see RxCombiner) turned by [combiner] into one value. */
class ObservableSource<A : Any, B : Any, R : Any>(
    private val source: io.reactivex.rxjava3.core.ObservableSource<Pair<A, B>>,
    private val combiner: ThrowingBiFunction<in A, in B, out R?>
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        @Suppress("UNCHECKED_CAST")
        Observable.wrap(source).map { combiner.apply(it.first, it.second) as R }.subscribe(observer)
    }
}
