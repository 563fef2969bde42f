/*
 * Swallows a subscription error; input that is not Throwable throws.
 */
package app.wallet.overview

import func.ThrowingConsumer

internal object QuietErrorConsumerF : ThrowingConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Throwable
    }
}
