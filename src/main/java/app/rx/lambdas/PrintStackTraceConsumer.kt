/*
 * Prints each Throwable's stack trace to standard error; AddressBookViewModel's search pipeline
 * uses the INSTANCE singleton as its error handler.
 */
package app.rx.lambdas

import func.ThrowingConsumer

class PrintStackTraceConsumer : ThrowingConsumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = PrintStackTraceConsumer()
    }
}
