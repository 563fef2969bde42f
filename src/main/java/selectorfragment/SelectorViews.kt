/*
 * Connects a selector presenter to the wallet_selector views that the dialog and sheet hosts
 * share. Taps flow into the presenter as actions: a row's id goes to itemClicks and the close
 * button to closeClicks. Each uiModel emission rewrites the title, the subtitle and the rows. The
 * presenter's commands come back out through the host's callbacks. The private adapter draws the
 * three row kinds with one layout and throws on any other kind.
 */
package selectorfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.brarenia.model.BrareNiaItem
import app.brarenia.model.TextSelectorItem
import app.events2.ScreenEvent
import app.list.ListItem
import app.presentation.handle
import app.presentation.observe
import app.ui.input.TextInputBinder
import io.noone.androidwallet.R
import listitems.MessageItem
import selectorpm.SelectorPm
import walletbinding.WalletSelectorBinding

/**
 * Shows a selector's presenter in its view (layout wallet_selector): the title and the line under
 * it, the rows, the search field and the close button; the pick goes to [onPick], a close request
 * to [onClose].
 */
object SelectorViews {

    /**
     * Each call builds a new Rows adapter and sets it on the list, so binding a new view never
     * reuses an old adapter.
     */
    fun bind(binding: WalletSelectorBinding, pm: SelectorPm<*>, onPick: (ScreenEvent) -> Unit, onClose: () -> Unit) {
        val rows = Rows { pm.itemClicks.accept(it) }
        binding.list.layoutManager = LinearLayoutManager(binding.root.context)
        binding.list.adapter = rows
        binding.close.setOnClickListener { pm.closeClicks.accept(Unit) }
        TextInputBinder.bind(pm.searchText, binding.search)
        pm.uiModel.observe { model ->
            binding.title.text = model.title
            binding.subtitle.text = model.columnDescription
            // An empty columnDescription hides the subtitle with GONE, so no blank line takes
            // space under the title.
            binding.subtitle.visibility = if (model.columnDescription.isEmpty()) View.GONE else View.VISIBLE
            // submitList diffs the new rows against the previous ones through Diff, so only the
            // changed rows are redrawn.
            rows.submitList(model.coins)
        }
        // Every navigationCommand event reaches onPick unfiltered, so each host checks the
        // ScreenEvent kind itself.
        pm.navigationCommand.handle(onPick)
        pm.closeCommand.handle { onClose() }
    }

    /** The rows: a wallet, asset or coin ([BrareNiaItem]), a plain choice ([TextSelectorItem]) or a message ([MessageItem]); a tap on a choice gives its id. */
    private class Rows(private val onClick: (String) -> Unit) : ListAdapter<ListItem, Rows.Row>(Diff) {

        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.selector_row_label)
            val details: TextView = view.findViewById(R.id.selector_row_details)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_selector_row, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            // For a BrareNiaItem, the details line joins only the non-empty parts with " · ". For
            // example, description "BTC", fiat price "" and wallet description "Main" give "BTC ·
            // Main". A MessageItem has no id.
            val (id, label, details, selected) = when (val item = getItem(position)) {
                is BrareNiaItem -> Shown(
                    item.walletIdentifier,
                    item.walletName,
                    listOf(item.walletNameDescription, item.fiatPrice, item.walletDescription).filter { it.isNotEmpty() }.joinToString(" · "),
                    item.selected
                )
                is TextSelectorItem -> Shown(item.identifier, item.text, "", item.selected)
                is MessageItem -> Shown(null, item.text, "", false)
                else -> throw IllegalArgumentException("A selector has no row for $item")
            }
            holder.label.text = label
            holder.details.text = details
            holder.details.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
            // The selected row is marked through the activated state, which state-based drawables
            // can show.
            holder.itemView.isActivated = selected
            // A null id sets the listener to null. This clears any listener left on a recycled
            // holder, so a message row never reports the tap of a row bound to it earlier.
            holder.itemView.setOnClickListener(id?.let { rowId -> View.OnClickListener { onClick(rowId) } })
        }

        private data class Shown(val id: String?, val label: String, val details: String, val selected: Boolean)

        /**
         * Both checks defer to ListItem's own areItemsTheSame and areContentsTheSame.
         */
        object Diff : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.areItemsTheSame(newItem)

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.areContentsTheSame(newItem)
        }
    }
}
