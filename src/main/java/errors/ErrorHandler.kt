package errors

import logging.AppLogger

/** Takes the errors a presenter's loads end with: each goes to the error log. */
class ErrorHandler {

    fun handle(error: Throwable) {
        AppLogger.tag("ErrorHandler").e(error)
    }
}
