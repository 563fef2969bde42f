/*
 * Swallows every throwable it receives and does nothing with the error.
 */
package app.assetdetail

import func.ThrowingConsumer

object SilentErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(e: Throwable) {}
}
