package app.rx.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/** [source] as a plain Observable, hiding what it is (a relay or subject stays read-only). */
class ObservableWrapper<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        val upstream = if (source is Observable<T>) source else Observable.wrap(source)
        upstream.hide().subscribe(observer)
    }
}
