/*
 * Discards a stream error; a value that is not Throwable throws.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerC : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
