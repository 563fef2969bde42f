package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** The current (first) value of [relay] as a Single ([owner] is the relay again, as the callers pass it). */
fun <T : Any> singleOf(relay: ObservableSource<T>, @Suppress("UNUSED_PARAMETER") owner: Any): Single<T> = Observable.wrap(relay).firstOrError()
