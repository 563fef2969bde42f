/*
 * Runs the use case gateway's fetchNonce() as a suspend lambda, returning its result untyped.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class FetchNonceCoroutine(
    private val useCase: SendErc20EthereumTokenUseCase
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.gateway.fetchNonce()
    }
}
