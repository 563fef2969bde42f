/*
 * Converts stored token details plus one fiat currency into an ArrayList of TonToken, copying the
 * fiat symbol, name and price into each token.
 */
package app.wallet.token

import asset.AssetAppearance
import asset.ColorScheme
import currency.FiatCurrency
import app.ui.effects.ImageUrls
import ton.transfer.TonToken

object TokenMapper {
 /**
  * The contract becomes assetId. A null icon URL or description becomes an empty string, and the
  * fee amount and currency go into ImageUrls. An appearance is built only when all four limits are
  * non-null. For example, limits of 1, 5, 2 and 8 give a main scheme running 1 to 5 and an
  * alternative scheme running 2 to 8. If altMaxLimit is null, assetAppearance is null. The step
  * casts are unchecked, so element types are checked only when they are read.
  */
 @JvmStatic
 fun mapToTokens(dbTonTokens: List<TokenDetails>,  fiatCurrency: FiatCurrency):   ArrayList<TonToken> = dbTonTokens.map { TonToken(assetId = it.contract, fiatSymbol = fiatCurrency.symbol, fiatName = fiatCurrency.name, fiatPrice = fiatCurrency.price, iconUrl = it.iconUrl.orEmpty(), description = it.description.orEmpty(), walletAssetId = it.walletAssetId, iconUrls = ImageUrls(fee = it.feeAmount, feeCurrency = it.feeCurrency), parentWalletId = it.parentWalletId, tokenContractCode = it.tokenContractCode, name = it.name, shortName = it.shortName, decimals = it.decimals, precision = it.precision, updateTime = it.lastUpdated, balance = it.balance,  assetAppearance = if ( it.minLimit!= null && it.maxLimit != null && it.altMinLimit != null && it.altMaxLimit != null ) AssetAppearance(    mainScheme = ColorScheme(startColor = it.minLimit, endColor = it.maxLimit,   colors = it.limitSteps as List<Pair<Double, String>>?      ),    alternativeScheme = ColorScheme(startColor = it.altMinLimit, endColor = it.altMaxLimit, colors =   it.altLimitSteps as List<Pair<Double, String>>?),  walletAssetId = it.walletAssetId,tokenAssetId = it.tokenAssetId  ) else null   ) }.toCollection(ArrayList<TonToken>())
}
