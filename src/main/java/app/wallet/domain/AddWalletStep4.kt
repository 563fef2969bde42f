/*
 * Fetches an address for the asset through p2pkhAddressService with the P2PKH type.
 */
package app.wallet.domain

import addresses.AddressType
import assets.Asset

suspend fun WalletController.addWalletStep4(
    asset: Asset,
    address: Int,
) = p2pkhAddressService.fetch(asset, address, AddressType.P2PKH)
