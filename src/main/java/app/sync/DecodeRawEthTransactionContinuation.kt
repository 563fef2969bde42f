package app.sync

import kotlinx.coroutines.CoroutineScope

// Suspend block that asks the gateway for the active address.
class DecodeRawEthTransactionContinuation(
    private val useCase: DecodeRawEthTransactionUseCase
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope is ignored, and the gateway's value is returned as is.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.evmGateway.getActiveAddress()
    }
}
