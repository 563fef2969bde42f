package rows

import app.brarenia.model.BrareNiaItem
import coins.AssetItem
import coins.WalletAssetItem
import data.Option

/** A row of the trade coin selector's wallet list: as [AssetRowMapper] writes it, without a price. */
class WalletRowMapper(private val rows: AssetRowMapper = AssetRowMapper()) {
    fun map(asset: WalletAssetItem, selected: Boolean): BrareNiaItem =
        rows.map(AssetItem(asset.item, Option(null), asset.wallet.isPresent, asset.balance), selected)
}
