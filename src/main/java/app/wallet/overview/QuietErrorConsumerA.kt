/*
 * Takes a stream error and drops it; a non-Throwable value throws.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerA : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
