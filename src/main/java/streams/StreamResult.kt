package streams

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/** The value of [source], with [i] turning it step by step into the result. */
class StreamResult<T : Any>(private val source: SingleSource<T>) : Single<T>() {

    /** The value turned by [mapper]. */
    fun <R : Any> i(mapper: ThrowingFunction<in T, out R>): StreamResult<R> =
        StreamResult(Single.wrap(source).map { mapper.apply(it) })

    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.wrap(source).subscribe(observer)
    }
}
