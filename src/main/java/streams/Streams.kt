/*
 * Gives read-only Observable views and first-value Singles of relays, and pushes values into a
 * Relay. Every reading method goes through readOnly. The two-argument forms ignore their first
 * argument and read the second.
 */
package streams

import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Reads relays as streams and pushes values into them. Where a relay is passed twice, the second argument is the one read. */
object Streams {

    /** The values of [source] as a read-only Observable. */
    @JvmStatic
    fun <T : Any> relay(source: ObservableSource<T>): Observable<T> = readOnly(source)

    /**
     * Both observe overloads, latest, relay, asObservable and toObservable return the same
     * read-only view of their source.
     */
    @JvmStatic
    fun <T : Any> observe(source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> latest(source: ObservableSource<T>): Observable<T> = readOnly(source)

    /** The current (or next) value of [source]. */
    @JvmStatic
    fun <T : Any> snapshot(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    @JvmStatic
    fun <T : Any> asObservable(source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> toObservable(source: ObservableSource<T>): Observable<T> = readOnly(source)

    /**
     * No mapping happens here: the values come through unchanged, as from observe.
     */
    @JvmStatic
    fun <T : Any> map(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    /**
     * firstOrError, firstOf, firstValue and wrap all delegate to snapshot. Each fails with
     * NoSuchElementException if source completes before emitting.
     */
    @JvmStatic
    fun <T : Any> firstOrError(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = snapshot(relay, source)

    @JvmStatic
    fun <T : Any> firstOf(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = snapshot(relay, source)

    @JvmStatic
    fun <T : Any> firstValue(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = snapshot(relay, source)

    @JvmStatic
    fun <T : Any> wrap(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = snapshot(relay, source)

    /**
     * The value goes to the relay's current subscribers; what a later subscriber sees depends on
     * the relay's kind.
     */
    @JvmStatic
    fun <T : Any> send(relay: Relay<T>, value: T) = relay.accept(value)

    /**
     * An Observable source is used as it is and any other source is wrapped. hide then conceals
     * the source's identity, so the result cannot be cast back to a Subject or Relay and fed.
     */
    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
