/*
 * Suspending step that sends the request's params through the use case's bitcoinCashGateway and
 * returns its reply.
 */
package app.bitcoincash.fee

import bchmodel.BchTransferRequest

class BchCreateTransferFetchStep(
    private val useCase: BchCreateTransferTransaction,
    private val request: BchTransferRequest,
) {
    suspend operator fun invoke() =
        useCase.bitcoinCashGateway.sendRequest(request.params)
}
