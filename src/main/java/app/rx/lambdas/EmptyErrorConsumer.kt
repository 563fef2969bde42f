/*
 * Discards every Throwable it receives; the INSTANCE singleton serves as a silent error handler.
 */
package app.rx.lambdas

import func.ThrowingConsumer

class EmptyErrorConsumer : ThrowingConsumer<Throwable> {
    override fun accept(error: Throwable) {}

    companion object {
        @JvmField
        val INSTANCE = EmptyErrorConsumer()
    }
}
