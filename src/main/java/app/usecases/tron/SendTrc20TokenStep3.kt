/*
 * Suspending step that returns block info from the use case's gateway.
 */
package app.usecases.tron

class SendTrc20TokenStep3(
    private val useCase: SendTrc20TokenUseCase
) {
    suspend operator fun invoke() = useCase.tronGateway.getBlockInfo()
}
