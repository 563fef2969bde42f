package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** Each value of [source] turned by [mapper] into a stream; a new value drops the stream of the one before. */
class FunctionObservable<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out ObservableSource<out R>>
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).switchMap(mapper).subscribe(observer)
    }
}
