/*
 * Wraps one untyped target for several callback roles. These are camera session config
 * resubmission, capture completer storage, and combining six RxJava notifications into a zipped
 * Single. Each method casts target to the type its role needs.
 */
package app.internal

import adapters.FutureAdapter
import concurrent.PendingFuture
import func.ThrowingFunction6
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Single
import session.CameraSession
import transforms.AsyncTransform

class WrappedCallback(val target: Any) : FutureAdapter.Resolver, ThrowingFunction6, AsyncTransform {
    fun closeIfOpened() {
        val session = target as CameraSession
        // The lock keeps the state check and the resubmission together, so the config is
        // resubmitted only while the session is OPENED.
        synchronized(session.lock) {
            if (session.state === CameraSession.State.OPENED) {
                session.submitConfig(session.currentConfig)
            }
        }
    }

    override fun apply(o: Void?): PendingFuture? = (target as androidx.camera.view.a_2).d.g()

    /**
     * Stores the completer in captureCompleter and returns a fixed tag string.
     */
    override fun attachCompleter(p1: FutureAdapter.Completer): Any = "CaptureCompleteFuture".also {
        (target as CaptureFutures).captureCompleter = p1
    }

    override fun combineLatestSix(
        o: Any,
        o1: Any,
        o2: Any,
        o3: Any,
        o4: Any,
        o5: Any
    ): Any {
        val t1 = o as Notification<*>
        val t2 = o1 as Notification<*>
        val t3 = o2 as Notification<*>
        val t4 = o3 as Notification<*>
        val t5 = o4 as Notification<*>
        val t6 = o5 as Notification<*>
        val x1 = t1.value
        val x2 = t2.value
        val x3 = t3.value
        val x4 = t4.value
        val x5 = t5.value
        val x6 = t6.value
        // A zip is built only when all six notifications carry a value.
        if (x1 != null && x2 != null && x3 != null && x4 != null && x5 != null && x6 != null) {
            return Single.zip(
                Single.just(x1),
                Single.just(x2),
                Single.just(x3),
                Single.just(x4),
                Single.just(x5),
                Single.just(x6),
                target as ThrowingFunction6
            )
        }
        // Otherwise the first error in argument order is thrown; for example, values in t1 and
        // error E in t2 throws E. If no notification carries an error, as with onComplete, an
        // IllegalStateException is thrown.
        throw t1.error ?: t2.error ?: t3.error ?: t4.error ?: t5.error ?: t6.error ?: IllegalStateException()
    }
}
