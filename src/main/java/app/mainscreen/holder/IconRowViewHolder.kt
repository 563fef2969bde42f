package app.mainscreen.holder

import app.list.BaseViewHolder
import app.list.ListItem
import app.rows.IconRowWrapper
import app.ui.binding2.ImageTextBinding

/** A row with an icon and a label; a tap on the row tells [listener] which icon it shows. */
class IconRowViewHolder(
    val binding: ImageTextBinding,
    val listener: Listener
) : BaseViewHolder(binding.root) {

    fun interface Listener {
        fun onItemClicked(icon: Int)
    }

    override fun bind(item: ListItem) {
        val row = item as IconRowWrapper
        binding.icon.setImageResource(row.icon)
        binding.label.text = row.label
        binding.root.setOnClickListener { listener.onItemClicked(row.icon) }
    }
}
