package app.alerts.data

import common.EventWrapper
import errors.ErrorResults
import func.ThrowingFunction

/**
 * Any mode other than 0 passes the throwable on to ErrorResults.
 */
class ErrorMapper(val mode: Int) : ThrowingFunction<Throwable, Any> {
    // Mode 0 swallows the error into an empty wrapper.
    override fun apply(it: Throwable): Any = when (mode) {
        0 -> EventWrapper(null)
        else -> ErrorResults.wrap(it, "it", it)
    }
}
