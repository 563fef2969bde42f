package app.walletselect

import app.wallets.items.WalletItem
import common.EventWrapper

/** The rows of [items], the one of the asset [selectedId] marked. */
class WalletItemsProvider(
    private val items: List<WalletItem>,
    private val mapper: WalletItemMapper,
    private val selectedId: EventWrapper<String>
) : () -> List<Any> {
    override fun invoke(): List<Any> = items.map { mapper.map(it, it.asset.id == selectedId.value) }
}
