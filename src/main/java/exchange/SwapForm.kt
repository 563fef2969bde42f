package exchange

import common.EventWrapper
import currency.FiatCurrency
import model.CryptoAsset

/** The swap form as SwapFormCombiner builds it: the chosen fiat and asset, the amount, the typed input and the quote state. */
data class SwapForm(
    val selectedFiat: EventWrapper<FiatCurrency>,
    val selectedAsset: EventWrapper<CryptoAsset>,
    val amount: EventWrapper<String>,
    val input: String,
    val quote: QuoteState,
)
