/*
 * Each subscription adapts the source to an Observable and applies map, so an exception from the
 * mapper ends the stream with that error.
 */
package app.rx.operators

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** The items of [source], each mapped with [mapper]. */
class MappedObservable<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out R>
) : Observable<R>() {

    /**
     * Adapts a ThrowingFunction so that both function kinds lead to the same map call.
     */
    constructor(source: ObservableSource<T>, mapper: ThrowingFunction<in T, out R>) :
        this(source, Function<T, R> { mapper.apply(it) })

    override fun subscribeActual(observer: Observer<in R>) {
        val upstream = if (source is Observable<T>) source else Observable.wrap(source)
        upstream.map(mapper).subscribe(observer)
    }
}
