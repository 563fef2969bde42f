/*
 * Gives callers an Observable view of a relay that they can subscribe to but not push into; each
 * public entry point hands its source argument to readOnly.
 */
package outlines

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** A relay read as a read-only Observable. The relay is passed twice; the second argument is the one read. */
object RelayObservables {

    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> asObservable(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> from(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> fromRelay(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> of(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    /**
     * Observable.wrap rejects a value that is already an Observable, hence the type check; hide()
     * then conceals the source's identity so the result can't be cast back to it.
     */
    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
