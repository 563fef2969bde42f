/*
 * Subscribes the source anew for each subscriber and passes the observer straight through, with no
 * operator between them.
 */
package app.rx.observable

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource

/** [source] as a Single. */
class ObservableFromSingle<T : Any>(private val source: SingleSource<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(observer)
    }
}
