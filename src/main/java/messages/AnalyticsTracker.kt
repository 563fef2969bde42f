package messages

import android.content.Context

/**
 * Turns errors into the text shown to the user. Subclasses give known errors their own text;
 * any other error shows its message, or its class name when it has none.
 */
open class AnalyticsTracker(private val context: Context) {
    open fun errorMessage(error: Throwable): String =
        error.localizedMessage ?: error.javaClass.simpleName
}
