package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import relays.RelayUtils

/** The values of a relay with repeats of the same value dropped; the second argument is the one read. */
fun <T : Any> distinctRelay(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> =
    RelayUtils.observe(source).distinctUntilChanged()
