/*
 * Makes the same tokenAddressService fetch as step 5, but with the P2WPKH type.
 */
package app.wallet.domain

import addresses.AddressType
import assets.Asset

suspend fun WalletController.addWalletStep6(
    asset: Asset,
    wallet: Int,
) = tokenAddressService.fetch(asset, wallet, AddressType.P2WPKH)
