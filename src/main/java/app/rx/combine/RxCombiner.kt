package app.rx.combine

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Joins two streams; the pairs it gives are read by app.rx.source.ObservableSource. */
object RxCombiner {
    /** The latest value of [first] paired with the latest of [second], each time either emits. */
    @JvmStatic
    fun <A : Any, B : Any> combineLatest(first: ObservableSource<A>, second: ObservableSource<B>): Observable<Pair<A, B>> =
        Observable.combineLatest(first, second) { a, b -> Pair(a, b) }
}
