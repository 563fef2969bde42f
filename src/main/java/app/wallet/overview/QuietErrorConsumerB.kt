/*
 * Swallows a stream error; any value other than a Throwable throws.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerB : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
