package app.wallet.storage

import app.evm.EvmWallet
import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The coin of one EVM chain as the evm_wallets table keeps it: the account [address], the last
 * synced [blockHeight], and the chain ([chainId], [network], [nativeCommodity]: the ticker the
 * chain's fees are paid in). [recordId] is the credential the row belongs to.
 */
class EvmBlockRecord(
    val recordId: Long,
    address: String,
    availableBalance: BigInteger,
    decimals: Int,
    val blockHeight: String,
    name: String,
    shortName: String,
    val alias: String,
    sorting: Int,
    lastSyncTime: Long,
    val walletId: String,
    assetId: String,
    chainId: Long,
    val network: String,
    val nativeCommodity: String,
    private val active: Boolean = true,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    lightIconUrl: String = "",
    darkIconUrl: String = "",
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : EvmWallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, alias,
    lightIconUrl, darkIconUrl, assetId, additionalIcons, AssetCategory.WALLET, assetAppearance, chainId
) {
    init {
        this.address = address
    }

    override val id: String
        get() = walletId

    /** Whether the chain is switched on for the wallet. */
    fun isActive(): Boolean = active

    fun copy(
        availableBalance: BigInteger = this.availableBalance,
        blockHeight: String = this.blockHeight,
        lastSyncTime: Long = this.lastSyncTime,
        active: Boolean = this.active
    ): EvmBlockRecord = EvmBlockRecord(
        recordId, address, availableBalance, decimals, blockHeight, name, shortName, alias, sorting, lastSyncTime,
        walletId, assetId, chainId, network, nativeCommodity, active, fiatName, fiatSymbol, fiatPrice, growth,
        lightIconUrl, darkIconUrl, additionalIcons, assetAppearance
    )
}
