/*
 * A custom Single operator that runs a side effect on the success value, then passes the value on
 * unchanged. Subscription and errors from the source go straight through.
 */
package app.rx

import func.ThrowingConsumer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions

/** [source], handing each success value to [consumer] before it is emitted; a throwing consumer fails the Single. */
class SingleSideEffect<T : Any>(private val source: Single<T>, private val consumer: ThrowingConsumer<in T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(object : SingleObserver<T> {
            override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

            override fun onSuccess(t: T) {
                try {
                    consumer.accept(t)
                } catch (e: Throwable) {
                    // Fatal errors such as VirtualMachineError are rethrown rather than delivered.
                    // Any other throwable becomes the Single's error, and the return stops
                    // onSuccess from also firing.
                    Exceptions.throwIfFatal(e)
                    observer.onError(e)
                    return
                }
                observer.onSuccess(t)
            }

            override fun onError(e: Throwable) = observer.onError(e)
        })
    }
}
