package app.rx

import io.reactivex.rxjava3.core.Observable

/** Shared sources. */
object Observables {

    /** Completes at once without items. */
    @JvmField
    val empty: Observable<Any> = Observable.empty()
}
