/*
 * Each subscription re-reads source and passes each value through mapper.
 */
package streams

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/** Each value of [source] turned by [mapper]. */
class MappedResult<T : Any>(
    private val source: Publisher<*>,
    private val mapper: ThrowingFunction<Any, out Any>,
) : Flowable<T>() {

    override fun subscribeActual(subscriber: Subscriber<in T>) {
        // The cast to T is unchecked, so a mapper result of another type fails only where the
        // subscriber uses it.
        @Suppress("UNCHECKED_CAST")
        Flowable.fromPublisher(source as Publisher<Any>).map { mapper.apply(it) as T }.subscribe(subscriber)
    }
}
