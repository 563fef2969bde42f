package app.delegates

import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.alerts.Fee
import app.fee.FeeHeaderBinding
import app.fee.FeeRowBinding
import app.fee.FeeScreenFragment
import app.fee.FeeStateRenderer
import app.feeitems.FeeListItem
import app.ui.binding2.FeeBinding
import app.ui.binding2.ItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.noone.androidwallet.R
import presentation.Observables

/** Binds the fee list's title row. */
class StaticItemBinder(val kind: Int) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Header, FeeHeaderBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Header, FeeHeaderBinding>) {
        holder.bind { holder.binding.title.text = holder.item.title }
    }
}

/** Binds a detail row: its title, subtitle and value. */
class DetailItemBinder(val fragment: FeeScreenFragment, val kind: Int) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Detail, ItemBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Detail, ItemBinding>) {
        holder.bind {
            holder.binding.feeDetailTitle.text = holder.item.title
            holder.binding.feeDescription.text = holder.item.subtitle
            holder.binding.feeValue.text = holder.item.value
        }
    }
}

/** Binds a fee option's row; a tap picks its fee on the screen's view model (the picked one's keeps a fee typed for it). */
class SelectableItemBinder(val fragment: FeeScreenFragment, val kind: Int) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Selectable, FeeRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Selectable, FeeRowBinding>) {
        holder.itemView.setOnClickListener { if (!holder.item.isSelected) fragment.requireViewModel().feeRelay.accept(holder.item.fee) }
        holder.bind {
            holder.binding.label.text = holder.item.text
            holder.binding.info.text = if (holder.item.isSelected) holder.getString(R.string.fee_selected) else ""
            holder.itemView.isActivated = holder.item.isSelected
        }
    }
}

/**
 * Binds the custom fee's input, in the coin the fee is paid in: a fee typed becomes the picked fee; an empty or zero
 * one puts back the level's empty entry, which the confirm's check refuses, and the row renders that check (an empty
 * fee can't be confirmed).
 */
class CustomFeeItemBinder(val fragment: FeeScreenFragment) : (AdapterDelegateViewBindingViewHolder<FeeListItem.CustomFee, FeeBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.CustomFee, FeeBinding>) {
        holder.binding.amountInput.doAfterTextChanged { text ->
            val typed = text.toString().toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            val option = holder.item.option
            fragment.requireViewModel().feeRelay.accept(if (typed == null) option else Fee.Custom(typed, option.symbol))
        }
        Observables.observe(fragment.requireViewModel().errorSubject) { FeeStateRenderer(holder, fragment)(it) }
        holder.bind {
            holder.binding.feeDetailsTitle.text = holder.item.title
            holder.binding.feeValueLayout.text = holder.item.option.symbol
            holder.binding.descriptionText.setText(R.string.fee_zero_error)
            // The input shows the fee picked: the one typed, or nothing while the level's empty entry is picked.
            val picked = (holder.item.fee as? Fee.Custom)?.value
            val shown = holder.binding.amountInput.text.toString().toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            if (if (picked == null) shown != null else shown?.compareTo(picked) != 0) holder.binding.amountInput.setText(picked?.toPlainString().orEmpty())
        }
    }
}

/** Binds a note row. */
class NoticeItemBinder(val fragment: FeeScreenFragment, val kind: Int) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Notice, FeeRowBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Notice, FeeRowBinding>) {
        holder.bind {
            holder.binding.label.text = holder.item.text
            holder.binding.info.visibility = View.GONE
        }
    }
}

/** While the fee options load, the list and the min action wait. */
class LoadingStateHandler(val fragment: FeeScreenFragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        val binding = fragment.viewBinding ?: return
        binding.feeList.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.minButton.isEnabled = !loading
    }
}
