package relays

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/**
 * Pushes values into relays and reads them. Where a relay is passed twice, the second argument is
 * the one read.
 */
object RelayUtils {

    @JvmStatic
    fun <T : Any> emit(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> post(relay: Relay<T>, value: T) = relay.accept(value)

    @JvmStatic
    fun <T : Any> update(relay: Relay<T>, value: T) = relay.accept(value)

    /** The values of [relay] as a read-only Observable. */
    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>): Observable<T> = readOnly(relay)

    @JvmStatic
    fun <T : Any> asRelay(relay: ObservableSource<T>): Observable<T> = readOnly(relay)

    /** The current (or next) value of [source]. */
    @JvmStatic
    fun <T : Any> firstValue(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    @JvmStatic
    fun <T : Any> latest(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
