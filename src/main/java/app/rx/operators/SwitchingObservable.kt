package app.rx.operators

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/** The items of the Observable that [mapper] makes of [source]'s latest item; a new item drops the one before. */
class SwitchingObservable<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: ThrowingFunction<in T, out ObservableSource<out R>>
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).switchMap<R> { mapper.apply(it) }.subscribe(observer)
    }
}
