/*
 * Binds the market list's rows into one shared row layout. submitList hands a list of ListItem to
 * ListAdapter, which diffs it against the old one through Diff and calls onBindViewHolder for rows
 * that are new or changed. Holder.bind picks each row's texts and click by the item's kind, and a
 * click becomes either a MarketAction for callback or a call to onRetry.
 */
package marketlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.list.error.ErrorItem
import app.market.items.MarketCoinItem
import app.market.items.PlaceholderItem
import app.market.items.SearchAllItem
import app.ui.rows.ItemListRowBinding
import io.noone.androidwallet.R

/**
 * Shows the market's rows: coins (a click hands the coin to [callback]), empty placeholders while
 * loading, the error row (a click calls [onRetry]) and the row that searches all coins.
 */
class MarketAdapter(
    private val callback: ActionCallback,
    private val onRetry: () -> Unit,
) : ListAdapter<ListItem, MarketAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    inner class Holder(private val binding: ItemListRowBinding) : RecyclerView.ViewHolder(binding.root) {

        // No view type is declared, so every kind of item shares this one layout. A holder
        // recycled from one kind to another must therefore have all four texts and its click
        // listener set again, and each branch below does both.
        fun bind(item: ListItem) {
            val context = binding.root.context
            when (item) {
                is MarketCoinItem -> {
                    val row = item.row
                    show(row.title, row.subtitle, row.value, row.valueSub)
                    // The listener holds this row's payload, so it is replaced on every bind
                    // rather than set once per holder.
                    binding.root.setOnClickListener { callback.onAction(MarketAction.CoinClicked(row.payload)) }
                }
                is SearchAllItem -> {
                    // The string is used as a format pattern with the query as its argument.
                    show(context.getString(R.string.market_search_all).format(item.query), "", "", "")
                    binding.root.setOnClickListener { callback.onAction(MarketAction.SearchAll(item.query)) }
                }
                is ErrorItem -> {
                    show(context.getString(R.string.market_load_failed), context.getString(R.string.market_retry), "", "")
                    binding.root.setOnClickListener { onRetry() }
                }
                is PlaceholderItem -> {
                    show("…", "", "", "")
                    // Clearing the listener keeps a recycled holder from firing the previous row's
                    // coin or retry click.
                    binding.root.setOnClickListener(null)
                }
                else -> {
                    show("", "", "", "")
                    binding.root.setOnClickListener(null)
                }
            }
        }

        // An empty subtitle or second value hides its view (GONE), so a row with only a title
        // leaves no blank lines.
        private fun show(title: String, subtitle: String, value: String, valueSub: String) {
            binding.tvTitle.text = title
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
            binding.tvValue.text = value
            binding.tvValueSub.text = valueSub
            binding.tvValueSub.visibility = if (valueSub.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Identity and equality are left to the items themselves. DiffUtil uses the first to pair old
     * and new rows, and the second to decide whether a paired row is rebound.
     */
    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.areItemsTheSame(newItem)

        /**
         * Silences lint's DiffUtilEquals check, which flags content comparisons it cannot verify;
         * here the comparison is the item's own method.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.areContentsTheSame(newItem)
    }
}
