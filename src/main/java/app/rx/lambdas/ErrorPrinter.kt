/*
 * Consumer that prints any Throwable's stack trace to standard error, reached through the shared
 * INSTANCE field.
 */
package app.rx.lambdas

import func.ThrowingConsumer

class ErrorPrinter : ThrowingConsumer<Throwable> {
    override fun accept(err: Throwable) {
        err.printStackTrace()
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorPrinter()
    }
}
