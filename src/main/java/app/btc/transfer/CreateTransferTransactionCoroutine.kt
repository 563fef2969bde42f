/*
 * Builds the transfer transaction by passing the transfer's inputs and details to the modern
 * gateway.
 */
package app.btc.transfer

import app.injection.TransferInput

class CreateTransferTransactionCoroutine(private val useCase: BtcGateways, private val params: TransferInput) {
	suspend operator fun invoke()
		= useCase.modernGateway.createTransferTransaction(params.transfer.inputs, params.transfer.details)
}
