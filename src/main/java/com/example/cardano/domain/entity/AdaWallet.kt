package com.example.cardano.domain.entity

import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import asset.Network
import wallet.AddressMode
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/**
 * A Cardano wallet as the ada_wallets table keeps it: the address chains' next indexes
 * ([inIndex], [outIndex]), the last synced block and the staking state (delegation, stake
 * address, rewards, pool and its yearly return).
 */
class AdaWallet @JvmOverloads constructor(
    @JvmField val idCredential: Int,
    @JvmField val addressType: String,
    decimals: Int,
    name: String,
    shortName: String,
    @JvmField val alias: String,
    @JvmField val blockHeight: BigInteger,
    balance: BigInteger,
    sorting: Int,
    lastSyncTime: Long,
    @JvmField val inIndex: Int,
    @JvmField val outIndex: Int,
    description: String,
    @JvmField val stakeIsActive: Boolean,
    @JvmField val stakeAddress: String,
    @JvmField val stakeReward: BigInteger,
    @JvmField val stakePoolId: String,
    @JvmField val stakeApy: BigDecimal,
    @JvmField val stakeApyString: String?,
    @JvmField val walletId: String,
    assetId: String,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : Wallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, balance, description,
    lightIconUrl, darkIconUrl, assetId, AddressMode.MULTI_ADDRESS, additionalIcons, Network.CARDANO, AssetCategory.WALLET,
    assetAppearance
) {
    /** Byron wallets have base58 addresses; Shelley wallets have bech32 ones and can stake. */
    enum class WalletKind {
        BYRON,
        SHELLY
    }

    /** The account's extended public key (hex), set when the wallet is opened with the seed. */
    var accountKey: String = ""

    /** The staking key's public key (hex), from the account's staking chain. */
    var stakeKey: String = ""

    /** The kind of the wallet; wallets with a stake address are Shelley wallets. */
    val kind: WalletKind
        get() = if (stakeAddress.isEmpty()) WalletKind.BYRON else WalletKind.SHELLY

    override val id: String
        get() = walletId

    /** Rewards are not part of the spendable balance until they are withdrawn. */
    override fun unavailableBalance(): BigDecimal = BigDecimal(stakeReward).movePointLeft(decimals)
}
