/*
 * Accepts any throwable and does nothing with it, so errors vanish silently.
 */
package app.send2

import func.ThrowingConsumer

object IgnoredErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(t: Throwable) {}
}
