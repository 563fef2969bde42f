/*
 * Takes a stream error and ignores it; non-Throwable input throws.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerD : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
