package subjects

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/**
 * Reads a replaying relay or subject: as a stream, or its current (or next) value as a Single. The
 * relay is passed twice; the second argument is the one read.
 */
object ReplaySubjectFactory {

    @JvmStatic
    fun <T : Any> observe(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = readOnly(source)

    @JvmStatic
    fun <T : Any> create(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    @JvmStatic
    fun <T : Any> combineWith(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = readOnly(source).firstOrError()

    private fun <T : Any> readOnly(source: ObservableSource<T>): Observable<T> =
        (if (source is Observable<T>) source else Observable.wrap(source)).hide()
}
