package app.dispatch

import func.ThrowingConsumer

/** Object acting as a consumer that logs errors by printing their stack traces. */
object ErrorLogger : ThrowingConsumer<Any> {

    /** Accepts a [Throwable] and prints its stack trace. */
    override fun accept(error: Any) {
        // Any value that is not a Throwable throws ClassCastException instead of being printed.
        error as Throwable
        error.printStackTrace()
    }

}
