package app.swap2

import common.EventWrapper
import exchange.QuoteState
import exchange.SwapForm
import io.reactivex.rxjava3.functions.Function5
import model.CryptoAsset
import currency.FiatCurrency

/** Builds the swap form from the latest amount, asset, fiat, input and quote state. */
object SwapFormCombiner : Function5<EventWrapper<String>?, EventWrapper<CryptoAsset>, EventWrapper<FiatCurrency>, String, QuoteState?, SwapForm> {

    /**
     * Amount and quote must not be null. A null throws NullPointerException, which ends the form
     * stream through InputErrorConsumer.
     */
    override fun apply(
        amount: EventWrapper<String>?,
        selectedAsset: EventWrapper<CryptoAsset>,
        selectedFiat: EventWrapper<FiatCurrency>,
        input: String,
        quote: QuoteState?,
    ): SwapForm = SwapForm(selectedFiat, selectedAsset, amount!!, input, quote!!)
}
