package adapters

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ItemWalletCurrencyBinding
import wallet.currency.CurrencyItem
import wallet.currency.WalletCurrencyFragment

/**
 * Sets up a row of the currency list: the currency's name and code, the mark on the selected one,
 * and a tap that picks it. [rowId] is the id the screen gives this initializer among its others.
 */
class DelegateInitializer(private val fragment: WalletCurrencyFragment, val rowId: Int) :
    (AdapterDelegateViewBindingViewHolder<CurrencyItem, ItemWalletCurrencyBinding>) -> Unit {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<CurrencyItem, ItemWalletCurrencyBinding>) {
        holder.itemView.setOnClickListener { fragment.walletCurrencyPm.selectedCurrency.accept(holder.item) }
        holder.bind {
            val item = holder.item
            holder.binding.nameTv.text = "${item.name} (${item.currency?.code ?: item.shortName})"
            holder.binding.iconIv.setImageResource(R.drawable.settings_ic_selected)
            holder.binding.iconIv.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            holder.itemView.isActivated = item.selected
        }
    }
}
