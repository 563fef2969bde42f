package rows

import coins.WalletAssetItem
import data.Option

/** The rows of [items], the one keyed [selectedId] marked. */
class WalletRows(
    private val items: List<WalletAssetItem>,
    private val mapper: WalletRowMapper,
    private val selectedId: Option<String>
) : () -> List<Any> {
    override fun invoke(): List<Any> = items.map { mapper.map(it, it.id == selectedId.value) }
}
