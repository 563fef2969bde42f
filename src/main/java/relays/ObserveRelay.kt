package relays

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** The values of a relay, read-only; as in [RelayUtils], the second argument is the one read. */
fun <T : Any> observeRelay(relay: ObservableSource<T>, source: ObservableSource<T>): Observable<T> =
    RelayUtils.observe(source)
