package app.brarenia

import app.brarenia.model.BrareNiaItem
import common.EventWrapper
import listitems.MessageItem

internal class BrareNiaItemsSupplier(
    private val coins: List<MarketBrareNiaDataModel>,
    private val resources: BrareNiaResources,
    private val selectedWalletId: EventWrapper<String?>,
) : () -> List<Any> {

    override fun invoke(): List<Any> = when {
        // An empty coin list yields a single message row instead of coin rows.
        coins.isNotEmpty() -> coins.map { c ->
            val m = c.marketViewModel
            // A null or non-numeric id leaves every row unselected. The id is compared as a Long
            // against m.id.
            val isSelected = selectedWalletId.value?.toLongOrNull()?.let { id -> m.id == id } ?: false
            BrareNiaItem(m.id.toString(), m.name, "", m.symbol, m.price, m.priceChange, isSelected, m.iconUrl, asset = if (c.asset.isPresent) c.asset.value!!.appearance else null)
        }
        else -> listOf(MessageItem(resources.resourcesRepository.getString(2131952066)))
    }
}
