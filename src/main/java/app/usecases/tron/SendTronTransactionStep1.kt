/*
 * Suspending step that returns the fee from the use case's gateway.
 */
package app.usecases.tron

class SendTronTransactionStep1(
    private val useCase: SendTronTransactionUseCase
) {
    suspend operator fun invoke() = useCase.tronGateway.getFee()
}
