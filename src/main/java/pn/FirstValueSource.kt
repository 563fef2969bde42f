package pn

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * The first value of [source] as a Single; it fails with NoSuchElementException when the source
 * completes without a value.
 */
class FirstValueSource<T : Any>(private val source: ObservableSource<T>) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        Observable.wrap(source).firstOrError().subscribe(observer)
    }
}
