package app.main.items

import app.databinding.ItemWalletRowBinding
import app.main.listener.BaseMainScreenListener
import app.main.model.MainItem
import app.main.model.WalletItem

/** A wallet's row: its name and ticker, its balance in coins and in fiat. */
class WalletItemHolder(
    val binding: ItemWalletRowBinding,
    val listener: BaseMainScreenListener
) : MainItemHolder(binding.root) {

    override fun bind(item: MainItem) {
        if (item !is WalletItem) {
            return
        }
        binding.title.text = item.title
        binding.ticker.text = item.ticker
        binding.balance.text = item.balance
        binding.fiatBalance.text = item.fiatBalance
        binding.root.setOnClickListener { listener.onWalletClicked(item) }
    }
}
