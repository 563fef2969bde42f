/*
 * Shows a list of AssetModel rows that are diffed on each submitted list: Diff matches rows by
 * kind and redraws a row only when its model is no longer equal. Every row is inflated from the
 * same layout. Binding fills the title and value and sends a tap to the fragment's selectAsset
 * with the bound model.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assetdetail.AssetFragment
import app.model.AssetModel
import io.noone.androidwallet.R

/** The rows of the asset screen; a tap on one goes to [fragment]'s selectAsset. */
class AssetAdapter(private val fragment: AssetFragment) : ListAdapter<AssetModel, AssetAdapter.Row>(Diff) {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.asset_row_title)
        val value: TextView = view.findViewById(R.id.asset_row_value)
    }

    private object Diff : DiffUtil.ItemCallback<AssetModel>() {
        /**
         * Two models of the same kind count as one row, so a changed value updates that row in
         * place instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: AssetModel, newItem: AssetModel) = oldItem.kind == newItem.kind
        override fun areContentsTheSame(oldItem: AssetModel, newItem: AssetModel) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_asset_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val model = getItem(position)
        holder.title.text = model.title
        holder.value.text = model.value
        // The listener is set again on each bind so that a recycled row passes the model now at
        // its position.
        holder.itemView.setOnClickListener { fragment.selectAsset(model) }
    }
}
