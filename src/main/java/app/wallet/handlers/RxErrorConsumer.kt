package app.wallet.handlers

import android.util.Log
import `in`.e_2
import java.io.IOException
import java.net.SocketException

object RxErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Every error goes to b6.d_2 before filtering, so even ignored ones are passed on.
        b6.d_2.a().b(error)
        var ex: Throwable? = error
        // Only one wrapper level is removed; a null cause matches no type and falls to the log
        // branch.
        if (ex is e_2) {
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
