package app.main.items

import app.databinding.ItemActionBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.ActionItem
import app.main.model.MainItem
import app.taps.ItemClickListener

class ActionItemHolder(
    val binding: ItemActionBinding,
    baseMainScreenListener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    val listener: BaseMainScreenListener = baseMainScreenListener

    override fun bind(item: MainItem) {
        // bind expects an ActionItem; any other MainItem throws ClassCastException.
        val actionItem = item as ActionItem
        binding.title.setText(actionItem.title)
        binding.icon.setImageResource(actionItem.iconRes)
        // The click listener is rebuilt on every bind so it refers to the item currently shown.
        binding.root.setOnClickListener(ItemClickListener(this, item, 1))
    }
}
