package app.wallet.storage

import app.wallet.fees.WalletWithFee
import addresses.AddressType
import app.network.NetworkParameters
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/** A Bitcoin wallet of a paper wallet's key: the one address the key pays to, and what it holds. */
class BtcPaperWallet(
    name: String,
    shortName: String,
    decimals: Int,
    assetId: String,
    lightIconUrl: String,
    availableBalance: BigInteger = BigInteger.ZERO
) : Wallet(
    name, shortName, "", "", BigDecimal.ZERO, BigDecimal.ZERO, decimals, 0, 0L, availableBalance, null,
    lightIconUrl, lightIconUrl, assetId, AddressMode.SINGLE_ADDRESS, null, Network.BTC, AssetCategory.WALLET,
    null
), WalletWithFee {
    /** How the key's one address is locked, read from the address. */
    val addressType: AddressType
        get() = AddressType.fromAddress(NetworkParameters.BITCOIN, address)
}
