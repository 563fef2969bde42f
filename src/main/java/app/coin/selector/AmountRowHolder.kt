/*
 * Binds one of two row layouts: a plain text row or an amount row with an optional icon. The
 * constructor used sets kind, and bind uses kind to cast binding back to the layout it was built
 * with. Items whose type doesn't match that layout are ignored.
 */
package app.coin.selector

import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.effects.compositeColor
import app.ui.effects.load
import app.ui.effects.toAmountSpannable
import app.ui.effects.visible
import app.coin.binding.TextBinding
import app.coin.item.TextItem
import app.amount.binding.AmountBinding
import app.amount.AmountItem
import androidx.viewbinding.ViewBinding
import android.view.View

internal class AmountRowHolder : BaseViewHolder {

    val binding: ViewBinding
    /**
     * 0 when built from a TextBinding, 1 from an AmountBinding; any value other than 0 takes the
     * amount branch.
     */
    val kind: Int

    constructor(binding: TextBinding) : super(binding.root) {
        this.binding = binding
        this.kind = 0
    }

    constructor(binding: AmountBinding) : super(binding.root) {
        this.binding = binding
        this.kind = 1
    }

    override fun bind(item: ListItem) {
        when (kind) {
            0 -> {
                if (item is TextItem) {
                    (binding as TextBinding).tvText.text = item.text
                }
            }
            else -> {
                if (item is AmountItem) {
                    val binding = this.binding as AmountBinding
                    val color = binding.root.context.compositeColor(item.colorAttr)

                    // A gradient is requested only when the prefix has non-whitespace text, so an
                    // empty or blank prefix gets a flat colour.
                    val amount = item.amount.toAmountSpannable(
                        prefix = item.prefix,
                        defaultColor = color,
                        hasGradient = item.prefix.isNotBlank(),
                    )

                    item.icon?.let {
                        binding.ivIcon.visible()
                        binding.ivIcon.load(it)
                    }
                    // Hides the icon when the item has none, so a recycled holder doesn't keep
                    // showing a previous item's image.
                    if (item.icon == null) binding.ivIcon.visibility = View.GONE

                    binding.tvAmount.visible()
                    binding.tvAmount.text = amount
                    binding.tvAmount.setTextColor(binding.root.context.compositeColor(item.colorAttr))
                }
            }
        }
    }
}
