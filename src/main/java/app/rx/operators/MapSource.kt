package app.rx.operators

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** The value of [source] mapped by [mapper]. */
class MapSource<T : Any, R : Any>(
    private val source: SingleSource<T>,
    private val mapper: Function<in T, out R>,
) : Single<R>() {

    override fun subscribeActual(observer: SingleObserver<in R>) {
        Single.wrap(source).map(mapper).subscribe(observer)
    }

    /** Runs the Completable that [next] makes of the mapped value. */
    fun mapWith(next: Function<in R, out CompletableSource>): Completable = flatMapCompletable(next)
}
