/*
 * Only the terminal signal moves to the scheduler; the source is still subscribed on the caller's
 * thread, and each subscriber subscribes the source again.
 */
package app.rx.operators

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler

/** [source], with its end (completion or error) delivered on [scheduler]. */
class ScheduledCompletable(
    private val source: CompletableSource,
    private val scheduler: Scheduler,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        Completable.wrap(source).observeOn(scheduler).subscribe(observer)
    }
}
