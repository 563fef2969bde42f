package rx.observable

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleSource

/** Each value of [source] mapped by [mapper] to a Single, whose results it emits in turn. */
class ObservableMapSingle<T : Any>(private val source: Observable<T>, private val mapper: ThrowingFunction<T, Any>) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) =
        source.concatMapSingle { mapper.apply(it) as SingleSource<Any> }.subscribe(observer)
}
