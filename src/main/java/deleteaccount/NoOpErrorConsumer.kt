/*
 * Swallows any Throwable passed to it and does nothing.
 */
package deleteaccount

import func.ThrowingConsumer

internal object NoOpErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {}
}
