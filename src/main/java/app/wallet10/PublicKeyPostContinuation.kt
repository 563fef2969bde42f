/*
 * Suspends on the evmGateway's active-address lookup and returns that result untyped.
 */
package app.wallet10

internal suspend fun PostPublicKeysUseCase.publicKeyPostContinuation(): Any? {
    return this.evmGateway.getActiveAddress()
}
