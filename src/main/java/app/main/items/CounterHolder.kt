/*
 * Binds a counter row by showing the item's count as text and setting a root click handler built
 * from this holder; items that are not CounterItem are ignored.
 */
package app.main.items

import app.databinding.ItemCounterBinding
import app.fee.ClickHandler
import app.main.listener.CounterListener
import app.main.model.CounterItem
import app.main.model.MainItem

class CounterHolder(
    val binding: ItemCounterBinding,
    val listener: CounterListener
) : MainItemHolder(binding.root) {

    override fun bind(item: MainItem) {
        if (item !is CounterItem) {
            return
        }
        binding.root.setOnClickListener(ClickHandler(this, 2))
        binding.count.text = item.count.toString()
    }
}
