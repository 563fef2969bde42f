package app.wallet.storage

import app.evm.EvmWallet
import app.ui.effects.ImageUrls
import asset.AssetAppearance
import asset.AssetCategory
import java.math.BigDecimal
import java.math.BigInteger

/**
 * An ERC-20 token on an EVM chain as the evm_erc20_tokens table keeps it: the token's
 * [contractAddress], its chain ([chainId]) and the coin wallet of that chain it belongs to
 * ([parentWalletId]).
 */
class EvmErc20Token(
    val credentialId: Long,
    val contractAddress: String,
    availableBalance: BigInteger,
    decimals: Int,
    name: String,
    shortName: String,
    sorting: Int,
    val alias: String,
    lastSyncTime: Long,
    lightIconUrl: String,
    darkIconUrl: String,
    assetId: String,
    val walletId: String,
    chainId: Long,
    val parentWalletId: String,
    fiatName: String = "",
    fiatSymbol: String = "",
    fiatPrice: BigDecimal = BigDecimal.ZERO,
    growth: BigDecimal = BigDecimal.ZERO,
    additionalIcons: ImageUrls? = null,
    assetAppearance: AssetAppearance? = null
) : EvmWallet(
    name, shortName, fiatName, fiatSymbol, fiatPrice, growth, decimals, sorting, lastSyncTime, availableBalance, alias,
    lightIconUrl, darkIconUrl, assetId, additionalIcons, AssetCategory.TOKEN, assetAppearance, chainId
) {
    override val id: String
        get() = walletId

    /** The token's section of the device payload: tag 3, length, tag 4, and the contract. */
    override fun encodePayload(): String {
        val contract = contractAddress.toByteArray(Charsets.UTF_8)
        val section = byteArrayOf(3, ((contract.size + 2) shr 8).toByte(), (contract.size + 2).toByte(), 4, contract.size.toByte()) + contract
        return super.encodePayload() + section.joinToString("") { String.format("%02x", it) }
    }
}
