/*
 * On subscription, source is wrapped with Single.wrap and its value is flatMapped through mapper.
 * The observer gets the inner Single's value, or any error from source, mapper or the inner
 * Single.
 */
package singles

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Runs [source], then the Single that [mapper] makes of its value. */
class ChainedSingle<T : Any, R : Any>(
    private val source: SingleSource<T>,
    private val mapper: Function<in T, out SingleSource<out R>>
) : Single<R>() {

    /**
     * The result is cast to SingleSource, so a null result or a result of another type throws
     * inside the mapper, and flatMap reports that as an error.
     */
    constructor(source: SingleSource<T>, mapper: ThrowingFunction<in T, out Any?>) :
        this(source, Function<T, SingleSource<out R>> {
            @Suppress("UNCHECKED_CAST")
            mapper.apply(it) as SingleSource<out R>
        })

    override fun subscribeActual(observer: SingleObserver<in R>) {
        Single.wrap(source).flatMap(mapper).subscribe(observer)
    }
}
