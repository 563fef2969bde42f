package rows

import app.brarenia.model.BrareNiaItem
import app.ui.rows.Formats
import coins.AssetItem

/**
 * A row of the trade coin selector: the code, the currency's name and network, its price when
 * known and, when the user has a wallet of it, the balance.
 */
class AssetRowMapper {
    fun map(asset: AssetItem, selected: Boolean): BrareNiaItem {
        val item = asset.item
        val network = item.network.orEmpty()
        val balance = if (asset.hasWallet) Formats.crypto(asset.balance.amount, item.code.uppercase()) else ""
        return BrareNiaItem(
            asset.id,
            item.code.uppercase(),
            item.name,
            network,
            asset.price.value?.let { Formats.fiat("", it.value) } ?: "",
            item.icon,
            item.icon,
            selected,
            listOf(network, balance).filter { it.isNotEmpty() }.joinToString(" · "),
            null
        )
    }
}
