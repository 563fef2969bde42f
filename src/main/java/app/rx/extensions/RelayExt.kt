package app.rx.extensions

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Relay helpers. Where a relay is passed twice, the second argument is the one read. */
object RelayExt {

    /** The values of [source] as a read-only Observable. */
    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    /** The current (or next) value of [source]. */
    @JvmStatic
    fun <T : Any> firstValue(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    /** Fires an event relay. */
    @JvmStatic
    fun trigger(relay: Relay<Unit>) = relay.accept(Unit)

    @JvmStatic
    fun signal(relay: Relay<Unit>) = relay.accept(Unit)

    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
