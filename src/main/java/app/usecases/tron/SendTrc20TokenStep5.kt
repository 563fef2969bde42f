/*
 * Suspending step that returns chain parameters from the use case's gateway.
 */
package app.usecases.tron

class SendTrc20TokenStep5(
    private val useCase: SendTrc20TokenUseCase
) {
    suspend operator fun invoke() = useCase.tronGateway.getChainParameters()
}
