/*
 * Rx error handler that prints each stack trace; its shared instance handles clear-action errors.
 */
package app.dapp.session

import io.reactivex.rxjava3.functions.Consumer

class PrintStackTraceConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }

    companion object {
        val instance = PrintStackTraceConsumer()
    }
}
