/*
 * Broadcasts the draft's signed transaction through the use case's gateway and returns the
 * gateway's result.
 */
package app.usecases.tron

import p3.TransactionDraft

class SendTrc20TokenStep7Inner(
    private val useCase: SendTrc20TokenUseCase,
    private val draft: TransactionDraft
) {
    suspend operator fun invoke() = useCase.tronGateway.broadcastTransaction(draft.signedTransaction)
}
