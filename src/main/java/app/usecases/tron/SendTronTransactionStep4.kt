/*
 * Suspending step that returns chain parameters from the use case's gateway.
 */
package app.usecases.tron

class SendTronTransactionStep4(
    private val useCase: SendTronTransactionUseCase
) {
    suspend operator fun invoke() = useCase.tronGateway.getChainParameters()
}
