package logging

import android.util.Log

/** Short logging calls: a message under a tag, or an error with its stack trace. */
object AppLog {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(throwable.javaClass.simpleName, throwable.message, throwable)
    }
}
