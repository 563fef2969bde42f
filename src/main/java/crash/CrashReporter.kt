package crash

import logging.AppLogger

/** Reports errors the app caught but could not handle; they go to the error log. */
class CrashReporter private constructor() {

    fun report(error: Throwable) {
        AppLogger.tag("CrashReporter").e(error)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
