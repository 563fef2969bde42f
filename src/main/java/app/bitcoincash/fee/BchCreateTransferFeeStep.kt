/*
 * Suspending step that asks the use case's gateway for the fee for the form's address, with null
 * as the second argument.
 */
package app.bitcoincash.fee

import transfer.TransferForm

class BchCreateTransferFeeStep(
    private val useCase: BchCreateTransferTransaction,
    private val request: TransferForm,
) {
    suspend operator fun invoke() =
        useCase.bitcoinCashGateway.getFee(request.address, null)
}
