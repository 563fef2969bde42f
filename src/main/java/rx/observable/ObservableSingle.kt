package rx.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** The first value of [source] as a Single (an error when it completes empty). */
class ObservableSingle<T : Any>(private val source: Observable<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) = source.firstOrError().subscribe(observer)
}
