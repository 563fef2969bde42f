/*
 * Suspend lambda returning the use case gateway's fetchNonce() result as Any?, the same call
 * FetchNonceCoroutine makes.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class InvokeStepCoroutine(
    private val useCase: SendErc20EthereumTokenUseCase
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.gateway.fetchNonce()
    }
}
