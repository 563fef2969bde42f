/*
 * Suspend lambda that loads token data through the use case gateway for the transfer request's
 * address and its token's chain id.
 */
package app.sync

import app.wallet.storage.Erc20TransferRequest
import app.wallet.storage.EvmErc20Token
import kotlinx.coroutines.CoroutineScope

class TokenTransferCoroutine(
    private val useCase: SendErc20EthereumTokenUseCase,
    private val transferRequest: Erc20TransferRequest,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val address = transferRequest.address
        // Throws ClassCastException unless the request's token is an EvmErc20Token.
        val token = transferRequest.token as EvmErc20Token
        return useCase.gateway.loadTokenData(address, token.chainId)
    }
}
