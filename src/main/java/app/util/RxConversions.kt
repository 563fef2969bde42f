package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Conversions between the Rx source types. */
object RxConversions {

    /** The first value of [source]; fails when it ends without one. */
    @JvmStatic
    fun <T : Any> toSingle(source: Observable<T>): Single<T> = source.firstOrError()
}
