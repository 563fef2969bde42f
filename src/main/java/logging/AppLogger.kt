package logging

import android.util.Log

/**
 * The app's logger, written to android.util.Log. A tag set with [Logger.tag] applies to the next
 * message on the same thread only; without one, the tag is the simple name of the calling class.
 * Messages with arguments are formatted with String.format.
 */
class AppLogger private constructor() {

    open class Logger {

        /** Sets the tag of the next message logged on this thread. */
        fun tag(tag: String?): Logger {
            nextTag.set(tag)
            return this
        }

        fun v(message: String?, vararg args: Any?) = log(Log.VERBOSE, null, message, args)

        fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)

        fun d(t: Throwable?) = log(Log.DEBUG, t, null, emptyArray())

        fun d(t: Throwable?, message: String?, vararg args: Any?) = log(Log.DEBUG, t, message, args)

        fun i(message: String?, vararg args: Any?) = log(Log.INFO, null, message, args)

        fun w(message: String?, vararg args: Any?) = log(Log.WARN, null, message, args)

        fun w(t: Throwable?) = log(Log.WARN, t, null, emptyArray())

        fun e(message: String?, vararg args: Any?) = log(Log.ERROR, null, message, args)

        fun e(t: Throwable?) = log(Log.ERROR, t, null, emptyArray())

        fun e(t: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, t, message, args)

        fun debug(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)

        fun error(t: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, t, message, args)

        fun logError(t: Throwable?) = log(Log.ERROR, t, null, emptyArray())
    }

    /** The logger handed out by [AppLogger.log]; the same as any other [Logger]. */
    class LogTag : Logger()

    companion object : Logger() {

        @JvmField
        val log: LogTag = LogTag()

        @JvmField
        val LOG: Logger = log

        @JvmField
        val instance: Logger = log

        @JvmField
        val logger: Logger = log

        @JvmField
        val logTag: LogTag = log
    }
}

private val nextTag = ThreadLocal<String?>()

private fun log(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
    val tag = nextTag.get() ?: callerTag()
    nextTag.remove()
    var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message
    if (t != null) {
        val trace = Log.getStackTraceString(t)
        text = if (text.isNullOrEmpty()) trace else text + "\n" + trace
    }
    if (text.isNullOrEmpty()) return
    Log.println(priority, tag, text)
}

private fun callerTag(): String {
    val caller = Throwable().stackTrace.firstOrNull {
        !it.className.startsWith("logging.AppLogger") && !it.className.startsWith("logging.AppLoggerKt")
    } ?: return "AppLogger"
    val name = caller.className.substringAfterLast('.').substringBefore('$')
    return if (name.length > 23) name.substring(0, 23) else name
}
