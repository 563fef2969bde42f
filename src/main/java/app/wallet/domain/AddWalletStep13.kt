/*
 * Syncs a single asset and label pair through erc20SyncGateway and returns the first result.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep13(
    asset: Asset,
    label: Int,
) = erc20SyncGateway.syncAll(listOf(asset to label))
    .first()
