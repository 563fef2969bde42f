/*
 * Accepts a Throwable and discards it without logging or rethrowing.
 */
package deleteaccount

import func.ThrowingConsumer

internal object NoOpThrowableConsumer : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {}
}
