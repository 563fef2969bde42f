package app.rx.streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** A relay read as a stream. The relay is passed twice; the second argument is the one read. */
object RelayStreams {

    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> of(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    /** The current (or next) value of [source]. */
    @JvmStatic
    fun <T : Any> takeFirst(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
