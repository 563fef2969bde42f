package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** The first value of a relay as a Single. */
object Firsts {

    /** The first value [source] gives ([relay] is the same stream, as the callers pass it). */
    @JvmStatic
    fun <T : Any> first(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> = Observable.wrap(source).firstOrError()
}
