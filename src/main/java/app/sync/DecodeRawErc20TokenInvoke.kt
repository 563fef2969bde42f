/*
 * Suspends to fetch the active address from the decoder's wallet repository.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class DecodeRawErc20TokenInvoke(
    val decoder: Erc20TransactionDecoder,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? =
        decoder.evmGateway.getActiveAddress()
}
