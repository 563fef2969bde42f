/*
 * Resolves what a web3 event's chain id refers to. A network known to the repository is mapped by
 * mapNetwork; otherwise the first wallet asset for that chain is logged and mapped by mapAsset.
 * Any Exception, including first() finding no asset, is logged and turned into
 * RequestResult.Failed.
 */
package app.wallet2

import asset.AssetCategory
import app.core.holder.RequestResult
import app.core.holder.Web3RequestEvent
import logging.AppLogger

suspend fun Web3RequestHandlerUseCase.obtaRiaHandle(
    chainId: Long,
    event: Web3RequestEvent
) = try {
    val network = repository.getNetwork(chainId).value
    if (network != null) {
        mapper.mapNetwork(
            network, event
        )
    } else {
        val asset = repository.getAssets(
            chainId,
            AssetCategory.WALLET,
            null
        ).first()

        AppLogger.tag("web3RequestHandler")
        AppLogger.d("EventType.Request _asset = ${asset.symbol} chainId $chainId")
        mapper.mapAsset(
            event, asset, chainId
        )
    }
} catch (e: Exception) {
    AppLogger.tag("web3RequestHandler")
    AppLogger.e(e)
    RequestResult.Failed
}
