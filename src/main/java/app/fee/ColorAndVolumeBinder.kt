/*
 * Acts as one Function1 whose job depends on kind, and primary and secondary are cast to different
 * types in each branch. Kind 0 treats them as an AdapterScope and a FeeScreenFragment. It colours
 * a fee row's title, value and extra with the theme's secondary text colour when isZeroAmount
 * holds for the fee amount, and with the primary colour otherwise. It then fills their text from
 * the row model and returns Unit. Any other kind treats them as a VolumeLabelFormatter and a
 * MarketPair and returns a formatted volume string. A mismatched kind and set of arguments fails
 * at the casts.
 */
package app.fee

import adapter.AdapterScope
import app.fee.model.FeeOutcome
import app.trade.model.MarketPair
import app.trade.view.VolumeLabelFormatter
import app.ui.binding2.FeeRowBinding
import app.ui.effects.resolveColor
import app.util.formatAmount
import app.util.isZeroAmount
import java.math.BigDecimal

class ColorAndVolumeBinder(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function1<Any?, Any> {
    // kind 0 binds a fee row; any other kind formats a volume label
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                // arg is only cast and never read, so a null or non-list arg throws here.
                arg as List<*>
                val scope = primary as AdapterScope
                val muted = isZeroAmount((scope.model() as FeeOutcome.Row).fee.amount)
                val fragment = secondary as FeeScreenFragment
                val row = scope.binding as FeeRowBinding

                if (muted) {
                    row.title.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorSecondary)
                    )

                    row.value.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorSecondary)
                    )

                    row.extra.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorSecondary)
                    )
                } else {
                    row.title.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorPrimary)
                    )

                    row.value.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorPrimary)
                    )

                    row.extra.setTextColor(
                        fragment.requireContext().resolveColor(android.R.attr.textColorPrimary)
                    )
                }

                val item = scope.model() as FeeOutcome.Row
                row.title.text = item.title
                row.value.text = item.subtitle
                row.extra.text = item.value
                Unit
            }
            else -> {
                val volume = arg as BigDecimal
                // Fills a string-resource template with the pair's base ticker and the result of
                // formatAmount(volume, false, 7).
                val template = (primary as VolumeLabelFormatter).context.getString(2131951809)
                String.format(
                    template,
                    (secondary as MarketPair).base.ticker,
                    formatAmount(volume, false, 7)
                )
            }
        }
    }
}
