/*
 * Binds a promo card by attaching a close-button listener and a root click listener, both built
 * from this holder; the cast throws ClassCastException for any item that is not a PromoItem.
 */
package app.main.items

import app.databinding.ItemPromoBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.MainItem
import app.main.model.PromoItem

class PromoHolder(
    val binding: ItemPromoBinding,
    baseMainScreenListener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    val listener: BaseMainScreenListener = baseMainScreenListener

    override fun bind(item: MainItem) {
        item as PromoItem
        binding.closeButton.setOnClickListener(HolderClickListener(this, 0))
        binding.root.setOnClickListener(RootClickListener(this))
    }
}
