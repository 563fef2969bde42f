/*
 * Reports each Throwable by printing its stack trace to standard error.
 */
package deleteaccount

import func.ThrowingConsumer

internal object StackTraceLogger : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}
