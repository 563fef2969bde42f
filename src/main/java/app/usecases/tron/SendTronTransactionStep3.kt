/*
 * Suspending step that returns block info from the use case's gateway.
 */
package app.usecases.tron

class SendTronTransactionStep3(
    private val useCase: SendTronTransactionUseCase
) {
    suspend operator fun invoke() = useCase.tronGateway.getBlockInfo()
}
