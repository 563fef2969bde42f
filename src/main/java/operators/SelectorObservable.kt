/*
 * Passes on only the source's values that the predicate accepts, in their original order.
 */
package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Predicate

/** The values of [source] that [selector] lets through. */
class SelectorObservable<T : Any>(
    private val source: ObservableSource<T>,
    private val selector: Predicate<in T>
) : Observable<T>() {
    /**
     * Wrapping lets any ObservableSource be filtered as an Observable.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        Observable.wrap(source).filter(selector).subscribe(observer)
    }
}
