package sources

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** [relay] as an Observable ([owner] is the relay again, as the callers pass it). */
fun <T : Any> observableOf(relay: ObservableSource<T>, @Suppress("UNUSED_PARAMETER") owner: Any): Observable<T> = Observable.wrap(relay)
