/*
 * Builds a TonWallet from the resolved asset and the requested contract version. It then stores a
 * matching WalletRecord, stamped with the current seqno, in walletStore before returning the
 * wallet.
 */
package app.ton.gateway

import assets.Asset
import ton.transfer.TonWallet
import walletstore.WalletRecord

// ══════════════════════════════════════
//  Create wallet
// ══════════════════════════════════════

suspend fun TonDataGateway.createWallet(asset: Asset, walletVersion: Int): TonWallet {
    // The wallet fields come from the resolved asset, not from the argument.
    val resolved = resolveAsset(asset)
    val syncedAt = tonClient.getSeqno()
    val wallet = TonWallet(
        decimals = resolved.decimals,
        assetId = resolved.id,
        networkId = resolved.networkId,
        name = resolved.name ?: "",
        shortName = resolved.shortName ?: "",
        contractType = walletVersion,
        iconUrl = resolved.iconUrl,
    )
    val store = walletStore
    val record = WalletRecord(syncedAt, wallet.balance, wallet.availableBalance, wallet.decimals, wallet.assetId, wallet.lastSyncTime, wallet.label())
    // If the insert fails, the exception propagates and no wallet is returned.
    store.insertWallet(record)
    return wallet
}
