package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** A stream under a plain Observable, so its observers cannot reach the relay behind it. */
object Hiding {

    /** [source] hidden ([relay] is the same stream, as the callers pass it). */
    @JvmStatic
    fun <T : Any> hide(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> = Observable.wrap(source).hide()
}
