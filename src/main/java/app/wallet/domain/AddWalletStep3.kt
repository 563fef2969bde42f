/*
 * Fetches through marketAddressService, passing the asset's market value, or 1 when it has none.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep3(
    asset: Asset,
    address: Int,
) = marketAddressService.fetch(asset, address, asset.market?.value ?: 1L)
