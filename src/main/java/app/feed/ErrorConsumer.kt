/*
 * Discards each error it receives and does nothing with it.
 */
package app.feed

import func.ThrowingConsumer

object ErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(it: Throwable) {} }
