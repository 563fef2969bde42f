/*
 * When invoked, sends a prepared Tron transfer through the provider's Tron sender and suspends
 * until the send returns.
 */
package app.wallet3

import tron.TronTransferTx

class SendTransferTxStep1(
        private val provider: SendTransferTxProvider,
        private val transferTx: TronTransferTx
) {

    suspend operator fun invoke() =
            provider.tronTransferSender.send(transferTx)
}
