/*
 * Handles RxJava errors globally. Each error is recorded in Crashlytics first, and an
 * UndeliverableException is unwrapped to its cause. Then I/O, socket and interruption errors are
 * dropped, and NullPointerException, IllegalArgumentException and IllegalStateException go to the
 * current thread's uncaught exception handler. Anything else is only written to the Android log.
 */
package app.wallet.handlers

import android.util.Log
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

object RxErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Every error goes to Crashlytics before filtering, so even ignored ones are passed on.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error)
        var ex: Throwable? = error
        if (ex is UndeliverableException) {
            // The exception is unwrapped only once, and a null cause matches no type check, so it
            // falls to the else branch and logs null.
            ex = ex.cause
        }
        // Network and interruption errors are ignored, programming errors are rethrown
        when (ex) {
            is IOException, is SocketException, is InterruptedException -> return
            is NullPointerException, is IllegalArgumentException -> Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), ex as RuntimeException)
            is IllegalStateException -> Thread.currentThread()
                .getUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), ex as IllegalStateException)
            else -> Log.e(
                "RX_HANDLED_ERROR",
                "Undeliverable exception received, not sure what to do: $ex"
            )
        }
    }
}
