/*
 * Applies one result to its target for seven kinds, casting both first. The UI branches return
 * Unit. Kinds 4 and 5 return whatever repository.loadQuote gives for the quote id with the
 * matching SwapType, and the last kind turns a Throwable into an ErrorItem under the picker's
 * title.
 */
package app.swap

import accountitems.ErrorItem
import accountpicker.AccountPickerPm
import databinding.FragmentSummaryBinding
import databinding.ItemFeeBinding
import dex.DexPm
import errors.ErrorText
import exchange.FixedRatePm
import app.alerts.Fee
import options.OptionsFragment
import optionsadapter.OptionsAdapter
import summaryui.SummaryFragment
import swapdata.DexQuoteResult
import swapdata.FixedRateQuote
import swapdata.FixedRateResult
import swapdata.SwapType
import texts.textResource
import viewholders.ViewBindingScope

// Handles a single result; kind selects the action applied to target.
class ResultHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> { it as Unit; (target as ChangellyFragment).dismiss(); Unit }
        1 -> { it as String; ((target as SummaryFragment).binding!! as FragmentSummaryBinding).subtitle.text = it; Unit }
        2 -> { it as List<*>; ((target as OptionsFragment).adapter.value as OptionsAdapter).setItems(it); Unit }
        3 -> { it as Fee
            val feeValue = ((target as ViewBindingScope).binding as ItemFeeBinding).feeValue
            // Only the Custom fee variant is accepted; any other Fee throws
            // IllegalArgumentException before the text is touched.
            if (it !is Fee.Custom) throw IllegalArgumentException()
            feeValue.text = it.formatted(); Unit }
        // Kind 4 reads the id from the result's data, which must be a FixedRateQuote, while kind 5
        // reads it straight from the quote.
        4 -> { it as FixedRateResult; target as FixedRatePm; target.repository.loadQuote((it.data as FixedRateQuote).id, SwapType.FIXED_RATE) }
        5 -> { it as DexQuoteResult; target as DexPm; target.repository.loadQuote(it.quote.id, SwapType.DEX) }
        else -> { it as Throwable; ErrorItem((target as AccountPickerPm).title, "-1",
            textResource(ErrorText.GENERIC)) }
    }
}
