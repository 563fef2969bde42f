package app.rx.completable

import io.reactivex.rxjava3.core.Completable

/** Shared sources. */
object Observables {

    /** Completes at once. */
    @JvmField
    val EMPTY: Completable = Completable.complete()
}
