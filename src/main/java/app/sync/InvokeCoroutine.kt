/*
 * Suspend lambda returning the result of the use case gateway's estimateFees() call as Any?.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class InvokeCoroutine(
    private val useCase: SendErc20EthereumTokenUseCase
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.gateway.estimateFees()
    }
}
