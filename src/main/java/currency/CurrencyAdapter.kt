package currency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import wallet.currency.CurrencyItem
import wallet.currency.ItemDiffCallback

/** The rows of the currency list: code and name, the mark on the selected one; a tap goes to [onClick]. */
class CurrencyAdapter(private val onClick: (CurrencyItem) -> Unit) :
    ListAdapter<CurrencyItem, CurrencyAdapter.Holder>(ItemDiffCallback()) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iconIv)
        val name: TextView = view.findViewById(R.id.nameTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_currency, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = "${item.currency?.code ?: item.shortName} · ${item.name} (${item.shortName})"
        holder.icon.setImageResource(R.drawable.settings_ic_selected)
        holder.icon.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isActivated = item.selected
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
