/*
 * Fetches an address for the asset through p2wpkhAddressService with the P2WPKH type.
 */
package app.wallet.domain

import addresses.AddressType
import assets.Asset

suspend fun WalletController.addWalletStep2(
    asset: Asset,
    address: Int,
) = p2wpkhAddressService.fetch(asset, address, AddressType.P2WPKH)
