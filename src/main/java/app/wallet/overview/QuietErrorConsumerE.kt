/*
 * Drops a stream error silently; a non-Throwable value makes it throw.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerE : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
