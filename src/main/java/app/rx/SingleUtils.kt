package app.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

object SingleUtils {
    /** [source] as a Single (itself when it is one). */
    @JvmStatic
    fun <T : Any> wrap(source: SingleSource<T>): Single<T> = Single.wrap(source)
}
