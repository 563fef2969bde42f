/*
 * Displays WalletRow items in a RecyclerView: each holder inflates one row layout, and each bind
 * fills its texts from the row and sets a click listener that hands that row to onClick.
 */
package walletslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWalletRowBinding

/** Shows [WalletRow]s; a tap on a row hands it to [onClick]. */
class WalletRowAdapter(private val onClick: (WalletRow) -> Unit) :
    ListAdapter<WalletRow, WalletRowAdapter.Holder>(RowDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemWalletRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        with(holder.binding) {
            title.text = row.title
            ticker.text = row.subtitle
            balance.text = row.value
            // Cleared on every bind, so a recycled holder never keeps text left from an earlier
            // row.
            fiatBalance.text = ""
            root.setOnClickListener { onClick(row) }
        }
    }

    class Holder(val binding: ItemWalletRowBinding) : RecyclerView.ViewHolder(binding.root)

    object RowDiff : DiffUtil.ItemCallback<WalletRow>() {
        override fun areItemsTheSame(oldItem: WalletRow, newItem: WalletRow): Boolean = oldItem.id == newItem.id

        /**
         * Data-class equality: any field comparing unequal, item included, makes the row redraw.
         */
        override fun areContentsTheSame(oldItem: WalletRow, newItem: WalletRow): Boolean = oldItem == newItem
    }
}
