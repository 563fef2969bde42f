/*
 * Suspending step that returns whatever loadState yields from the use case's bitcoinCashGateway.
 */
package app.bitcoincash.fee

class BchCreateTransferBalanceStep(
    private val useCase: BchCreateTransferTransaction,
) {
    suspend operator fun invoke() =
        useCase.bitcoinCashGateway.loadState()
}
