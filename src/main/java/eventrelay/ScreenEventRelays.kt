package eventrelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Screen event relay helpers. Where a relay is passed twice, the second argument is the one read. */
object ScreenEventRelays {

    /** The values of [source], each one only when it differs from the one before. */
    @JvmStatic
    fun <T : Any> distinct(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> =
        Observable.wrap(source).distinctUntilChanged()
}
