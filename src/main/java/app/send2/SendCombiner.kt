/*
 * Pairs a fee event with a wallet without changing either, and reports errors only by printing
 * their stack trace. INSTANCE and PAIRING_INSTANCE are two separate instances that behave
 * identically.
 */
package app.send2

import func.ThrowingBiFunction
import func.ThrowingConsumer
import common.EventWrapper
import wallet.Wallet

class SendCombiner : ThrowingConsumer<Throwable>, ThrowingBiFunction<EventWrapper<*>, Wallet?, Pair<EventWrapper<*>, Wallet?>> {

    override fun accept(error: Throwable) {
        error.printStackTrace()
    }

    override fun apply(fee: EventWrapper<*>, wallet: Wallet?): Pair<EventWrapper<*>, Wallet?> {
        return Pair(fee, wallet)
    }

    companion object {
        @JvmField
        val INSTANCE = SendCombiner()

        @JvmField
        val PAIRING_INSTANCE = SendCombiner()
    }
}
