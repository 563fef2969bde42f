package app.mainscreen.holder

import app.list.BaseViewHolder
import app.list.ListItem
import app.ui.binding2.LockedBalanceBinding
import items.HeaderItem
import loginscreen.LoginButtonListener

/** The locked-balance row: the total balance, or the lock while it is hidden; a tap on it tells [listener]. */
class LockedBalanceViewHolder(
    val binding: LockedBalanceBinding,
    val listener: Listener
) : BaseViewHolder(binding.root) {

    fun interface Listener {
        fun onLockedBalanceClick()
    }

    init {
        // Variant 1 of LoginButtonListener is this row's click.
        binding.root.setOnClickListener(LoginButtonListener(this, 1))
    }

    override fun bind(item: ListItem) {
        val balance = item as HeaderItem.Balance
        binding.balanceButton.setText(balance.total)
        binding.balanceButton.setIsHidden(balance.isHidden)
    }
}
