package app.main.items

import app.balance.BalanceClickListener
import app.databinding.ItemLockedBalanceBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.LockedBalanceItem
import app.main.model.MainItem

class LockedBalanceHolder(
    val binding: ItemLockedBalanceBinding,
    listener: BaseMainScreenListener
) : MainItemHolder(binding.root) {
    val listener: BaseMainScreenListener = listener

    override fun bind(item: MainItem) {
        // Items that are not LockedBalanceItem are ignored, and the previous binding stays in
        // place.
        if (item !is LockedBalanceItem) {
            return
        }
        binding.root.setOnClickListener(BalanceClickListener(this, 1))
        val balanceButton = binding.balanceButton
        val state = item.state
        // The button's text, opacity and visibility all come from item.state.
        balanceButton.setText(state.text)
        balanceButton.alpha = state.alpha
        // setIsHidden takes the inverse of isVisible, so a visible state yields false.
        balanceButton.setIsHidden(!state.isVisible)
    }
}
