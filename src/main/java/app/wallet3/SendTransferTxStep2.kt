/*
 * When invoked from a coroutine, sends a prepared Tron token transfer through the provider's token
 * sender.
 */
package app.wallet3

import tron.TronTokenTransferTx

class SendTransferTxStep2(
        private val provider: SendTransferTxProvider,
        private val transferTx: TronTokenTransferTx
) {

    suspend operator fun invoke() = provider.tronTokenTransferSender.send(transferTx)
}
