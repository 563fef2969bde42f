/*
 * Rows come from lists given through ListAdapter's submitList, which compares each new list with
 * the old one using Diff before redrawing. Holder writes every field of a row on each bind, so a
 * recycled row keeps nothing from the model it showed before.
 */
package io.noone.androidwallet.ui.market.about.details.networkselector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.rows.ItemListRowBinding

/** The networks of a coin, one row each (network, then the coin's name); a click hands the row's model to [onClick]. */
class AssetAdapter(
    private val onClick: (AssetNetworkSelectorItemRvModel) -> Unit,
) : ListAdapter<AssetNetworkSelectorItemRvModel, AssetAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position))

    inner class Holder(private val binding: ItemListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AssetNetworkSelectorItemRvModel) {
            binding.tvTitle.text = model.network
            binding.tvSubtitle.text = model.name
            // These rows show nothing in the value fields, and clearing them on every bind keeps a
            // reused row from showing old text there.
            binding.tvValue.text = ""
            binding.tvValueSub.text = ""
            // The listener is set anew on every bind, so a reused row reports the model it shows
            // now, not an earlier one.
            binding.root.setOnClickListener { onClick(model) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<AssetNetworkSelectorItemRvModel>() {
        /**
         * Rows match by assetId alone; for example, a model whose name changed but whose assetId
         * stayed the same is treated as an update of the same row, not a removal and an insert.
         */
        override fun areItemsTheSame(oldItem: AssetNetworkSelectorItemRvModel, newItem: AssetNetworkSelectorItemRvModel): Boolean =
            oldItem.assetId == newItem.assetId

        override fun areContentsTheSame(oldItem: AssetNetworkSelectorItemRvModel, newItem: AssetNetworkSelectorItemRvModel): Boolean =
            oldItem == newItem
    }
}
