/*
 * Converts a TokenAsset into an EvmErc20Token, with a FiatCurrency supplying the code, symbol and
 * rate. Most fields copy across directly. Nullable price, amount and text fields fall back to zero
 * or empty text. Light and dark image URLs are grouped into ImageUrls. An AssetAppearance is built
 * only when all four base and accent colours are present, and otherwise appearance is null.
 */
package mapping

import app.wallet.model.TokenAsset
import app.wallet.storage.EvmErc20Token
import currency.FiatCurrency
import app.ui.effects.ImageUrls
import app.ui.appearance.AssetAppearance
import app.ui.appearance.ColorScheme
import java.math.BigDecimal

object TransactionMapper {

    /**
     * JvmStatic lets Java call mapWithFiat directly on TransactionMapper. fiatAmount is the rate
     * times the price: for example, a rate of 90 and a price of 2 give 180, and a missing price
     * gives zero.
     */
    @JvmStatic
    fun mapWithFiat(from: TokenAsset, fiat: FiatCurrency): EvmErc20Token =
        EvmErc20Token(
            contract = from.contract,
            contractName = from.symbol,
            tokenName = from.name,
            charCode = fiat.code,
            charCodeSymbol = fiat.symbol,
            balance = from.balance,

            fiatAmount = from.price?.let { fiat.rate.multiply(it) } ?: BigDecimal.ZERO,
            coinAmount = from.amount ?: BigDecimal.ZERO,

            contractSymbol = from.symbolText ?: "",
            price = from.priceText ?: "",

            decimals = from.decimals,
            chainId = from.chainId,
            chain = from.chainName,

            firstSeen = from.firstSeen,
            updatedAt = from.updatedAt,
            tokenAssetId = from.tokenAssetId,

            logoUrl = from.logo,
            network = from.network,
            urls = ImageUrls(
                light = from.lightImage,
                dark = from.darkImage
            ),

            // Appearance is only built when all four colours are present
            appearance = if (
                from.lightBase != null && from.lightAccent != null &&
                from.darkBase != null && from.darkAccent != null
            ) {
                // Gradients may be null and are passed as they are. Both ids come from the same
                // TokenAsset.
                AssetAppearance(
                    light = ColorScheme(
                        base = from.lightBase,
                        accent = from.lightAccent,
                        gradient = from.lightGradient
                    ),
                    dark = ColorScheme(
                        base = from.darkBase,
                        accent = from.darkAccent,
                        gradient = from.darkGradient
                    ),
                    walletAssetId = from.walletAssetId,
                    tokenAssetId = from.tokenAssetId
                )
            } else null
        )
}
