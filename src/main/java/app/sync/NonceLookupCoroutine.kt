/*
 * Calls the gateway's getNonce with the stored chain id and address; a null for either throws
 * NullPointerException.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class NonceLookupCoroutine(
    private val useCase: SendErc20EthereumTokenUseCase,
    private val chainId: Long?,
    private val address: String?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.gateway.getNonce(chainId!!, address!!)
    }
}
