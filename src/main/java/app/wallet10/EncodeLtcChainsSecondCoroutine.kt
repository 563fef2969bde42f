/*
 * Suspend wrapper that returns getLtcChainsExtended from the service, typed as Any.
 */
package app.wallet10

internal class EncodeLtcChainsSecondCoroutine(
    private val useCase: PostPublicKeysUseCase
) {
    suspend operator fun invoke(): Any {
        return useCase.evmWalletService.getLtcChainsExtended()
    }
}
