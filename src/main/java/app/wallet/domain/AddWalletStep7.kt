/*
 * Syncs the asset and the wallet number through the controller's tronGateway.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep7(
    asset: Asset,
    wallet: Int,
) = tronGateway.sync(asset, wallet)
