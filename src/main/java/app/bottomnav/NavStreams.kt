package app.bottomnav

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

// The RxJava operators under the short names the bottom navigation's presenter calls them by.

internal fun <T : Any, R : Any> Flowable<T>.w(mapper: Function<in T, out R>): Flowable<R> = map(mapper)

internal fun <T : Any> Flowable<T>.u(predicate: Predicate<in T>): Flowable<T> = filter(predicate)

/** At most one item per [period], the latest one. */
internal fun <T : Any> Flowable<T>.n(period: Long, unit: TimeUnit): Flowable<T> = throttleLatest(period, unit)

/** The in-app messages stream ended with every message kept. */
class MessageHandledAction : io.reactivex.rxjava3.functions.Action {
    override fun run() = logging.AppLogger.d("BottomNavigationPm", "in-app messages handled")
}

/** The messaging profile requests ended with the profile sent. */
class ChangesHandledAction : io.reactivex.rxjava3.functions.Action {
    override fun run() = logging.AppLogger.d("BottomNavigationPm", "messaging profile changes handled")
}
