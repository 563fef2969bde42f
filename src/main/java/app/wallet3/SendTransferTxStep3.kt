/*
 * When invoked from a coroutine, sends a prepared Ripple transfer through the provider's Ripple
 * sender.
 */
package app.wallet3

import io.noone.android.currency.ripple.domain.RippleTransferTx

class SendTransferTxStep3(
        private val provider: SendTransferTxProvider,
        private val transferTx: RippleTransferTx
) {

    suspend operator fun invoke() = provider.rippleTransferSender.send(transferTx)
}
