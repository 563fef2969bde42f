/*
 * Prints each received Throwable's stack trace to standard error, then returns.
 */
package deleteaccount

import func.ThrowingConsumer

internal object StackTracePrinter : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}
