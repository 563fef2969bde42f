package app.rx.observers

import func.ThrowingConsumer
import io.reactivex.rxjava3.observers.DisposableObserver

/** Hands each item to [consumer] and an error to [errorConsumer]; disposing it ends the subscription. */
class ConsumerObserver<T : Any>(
    private val consumer: ThrowingConsumer<in T>,
    private val errorConsumer: ThrowingConsumer<in Throwable>
) : DisposableObserver<T>() {

    override fun onNext(item: T) = consumer.accept(item)

    override fun onError(error: Throwable) = errorConsumer.accept(error)

    override fun onComplete() {}
}
