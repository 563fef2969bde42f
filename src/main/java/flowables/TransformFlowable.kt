/*
 * Wraps a Reactive Streams publisher as a Flowable that turns each item through the given
 * function.
 */
package flowables

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/** Each value of [source] turned by [mapper]. */
class TransformFlowable<T : Any, R : Any>(
    private val source: Publisher<T>,
    private val mapper: Function<in T, out R>
) : Flowable<R>() {
    override fun subscribeActual(subscriber: Subscriber<in R>) {
        // Each subscriber gets its own mapped chain, subscribing to the source anew.
        Flowable.fromPublisher(source).map(mapper).subscribe(subscriber)
    }
}
