package app.walletselect

import app.brarenia.model.BrareNiaItem
import app.brarenia.model.BrareNiaUiModel
import app.brarenia.model.TaskUtils
import app.wallets.items.WalletItem
import format.AmountFormatter

/** The rows of the asset selector: a wallet with its balance, or an asset to make a wallet for. */
class WalletItemMapper {

    fun map(item: WalletItem, selected: Boolean): BrareNiaItem {
        val asset = item.asset
        val wallet = item.wallet
        val network = item.details.parent?.let { " · ${it.name}" } ?: ""
        return BrareNiaItem(
            asset.id,
            wallet?.name ?: asset.name,
            wallet?.let { "${AmountFormatter.formatCrypto(it.balance, 0, 8)} ${asset.shortName}" },
            asset.shortName,
            asset.iconUrl,
            asset.fallbackIconUrl,
            selected,
            asset.shortName + network,
            null,
            false,
            wallet?.assetAppearance
        )
    }

    /** The selector showing the error [message] under [title]. */
    fun mapError(title: String, message: String): BrareNiaUiModel = TaskUtils.errorResult(title, message)
}
