package app.options

import app.fee.FeeRowBinding
import app.fee.FeeScreenFragment
import app.feeitems.FeeListItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** Binds an option row: its title and cost, then its fiat price and the time it takes. */
class OptionItemBinder(val fragment: FeeScreenFragment, val kind: Int) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Option, FeeRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Option, FeeRowBinding>) {
        holder.bind {
            val item = holder.item
            holder.binding.label.text = "${item.title} ${item.feeValue}"
            holder.binding.info.text = listOfNotNull(item.fiatPrice, item.estimatedTime).joinToString(" · ")
            holder.itemView.isActivated = item.isSelected
            holder.itemView.isEnabled = !item.isNotEnoughFunds
        }
    }
}
