/*
 * Suspend wrapper that returns the service's getLtcChains result, typed as Any.
 */
package app.wallet10

internal class EncodeLtcChainsFirstCoroutine(
    private val useCase: PostPublicKeysUseCase
) {
    suspend operator fun invoke(): Any {
        return useCase.evmWalletService.getLtcChains()
    }
}
