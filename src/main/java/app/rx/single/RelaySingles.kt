package app.rx.single

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** The current (or next) value of a relay. The relay is passed twice; the second argument is the one read. */
object RelaySingles {

    @JvmStatic
    fun <T : Any> first(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = firstOf(relay, source)

    @JvmStatic
    fun <T : Any> firstOf(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).firstOrError()
}
