// Stand-in for Room's RxRoom (androidx.room:room-rxjava3, which no registry here serves) under the
// minified name the DAOs call (h1.d_2): a Flowable of a query that runs it once on subscription and
// again each time Room's InvalidationTracker reports a change in one of the named tables. The
// query runs on the database's query executor; a query that yields null emits nothing.
package h1

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

object d_2 {

    @JvmStatic
    fun <T : Any> a(db: RoomDatabase, tableNames: Array<String>, callable: Callable<out T?>): Flowable<T> {
        val scheduler = Schedulers.from(db.queryExecutor)
        val query = Maybe.fromCallable(callable)
        return tableChanges(db, tableNames)
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapMaybe { query }
    }

    /** Emits once at once and once for each change of the tables, until disposed. */
    private fun tableChanges(db: RoomDatabase, tableNames: Array<String>): Flowable<Unit> =
        Flowable.create({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    emitter.onNext(Unit)
                }
            }
            db.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposable.fromAction { db.invalidationTracker.removeObserver(observer) })
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
}
