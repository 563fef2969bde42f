package app.mainscreen.holder

import androidx.recyclerview.widget.RecyclerView
import app.rows.IconRowWrapper
import app.ui.binding2.ImageTextBinding

/** A row with an icon and a label; a tap on the row tells [listener] which icon it shows. */
class IconRowViewHolder(
    val binding: ImageTextBinding,
    val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun interface Listener {
        fun onItemClicked(icon: Int)
    }

    fun bind(item: IconRowWrapper) {
        binding.icon.setImageResource(item.icon)
        binding.label.text = item.label
        binding.root.setOnClickListener { listener.onItemClicked(item.icon) }
    }
}
