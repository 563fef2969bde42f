/*
 * Fetches the entry for the asset and wallet number from the controller's configStore.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep8(
    asset: Asset,
    wallet: Int,
) = configStore.fetch(asset, wallet)
