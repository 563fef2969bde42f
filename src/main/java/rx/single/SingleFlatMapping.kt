package rx.single

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** The value of [source] mapped by [mapper] to the Single that gives the result. */
class SingleFlatMapping<T : Any, R : Any>(private val source: Single<T>, private val mapper: ThrowingFunction<T, Single<R>>) : Single<R>() {
    override fun subscribeActual(observer: SingleObserver<in R>) = source.flatMap { mapper.apply(it) }.subscribe(observer)
}
