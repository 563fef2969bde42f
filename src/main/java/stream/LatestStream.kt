package stream

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import org.reactivestreams.Subscriber

/** The values of [source] as a Flowable that keeps only the latest one while its reader is busy. */
class LatestStream<T : Any>(private val source: ObservableSource<T>) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        Observable.wrap(source).toFlowable(BackpressureStrategy.LATEST).subscribe(subscriber)
    }
}
