/*
 * Builds one TonToken for each asset and sorting pair, taking the parent wallet label and network
 * from the existing or newly created wallet. It then saves an AssetInfo per token through
 * fiatRates, each stamped with the current seqno, and returns the tokens in input order.
 */
package app.ton.gateway

import assets.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ton.transfer.TonToken
import app.wallet.token.AssetInfo

// ══════════════════════════════════════
//  Create jetton tokens
// ══════════════════════════════════════

suspend fun TonDataGateway.createTokens(assets: List<Pair<Asset, Int>>): List<TonToken> {
    // The seqno is read once, and every saved AssetInfo gets the same value.
    val height = tonClient.getSeqno()
    val wallet = withContext(Dispatchers.IO) { getOrCreateWallet() }
    // If any asset has no reference, the non-null assertion throws here, before saveAssets runs,
    // so nothing is saved.
    val tokens = assets.map { (asset, sorting) ->
        TonToken(
            sorting = sorting,
            decimals = asset.decimals,
            shortName = asset.shortName ?: "",
            name = asset.name ?: "",
            assetId = asset.id,
            appearance = asset.appearance,
            parentWalletId = wallet.label(),
            contract = asset.reference!!.contract,
            networkId = asset.networkId,
            network = wallet.network(),
            lastSyncTime = 0L,
            iconUrl = asset.iconUrl,
            walletContractCode = asset.contractCode,
        )
    }
    val assetInfos = tokens.map { AssetInfo(height, it.contract, it.availableBalance, it.decimals, it.name, it.shortName, it.sorting, it.lastSyncTime, it.assetId, it.label(), it.parentWalletId, it.walletContractCode) }
    // An empty input list still calls saveAssets, with an empty list.
    fiatRates.saveAssets(assetInfos)
    return tokens
}
