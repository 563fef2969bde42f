/*
 * Fetches the asset and wallet number through the controller's rippleGateway.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep9(
    asset: Asset,
    wallet: Int,
) = rippleGateway.fetch(asset, wallet)
