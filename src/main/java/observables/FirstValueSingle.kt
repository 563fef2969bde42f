package observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** The first item of [source]; fails with NoSuchElementException when it completes empty. */
class FirstValueSingle<T : Any>(private val source: ObservableSource<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        val upstream = if (source is Observable<T>) source else Observable.wrap(source)
        upstream.firstOrError().subscribe(observer)
    }
}
