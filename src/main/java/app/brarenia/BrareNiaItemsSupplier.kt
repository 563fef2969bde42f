/*
 * Builds the selector's rows: one BrareNiaItem per coin, marked selected when its id equals the
 * selected wallet id. When there are no coins, a single message row is returned instead.
 */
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
        coins.isNotEmpty() -> coins.map { c ->
            val m = c.marketViewModel
            // A null id leaves every row unselected.
            val isSelected = selectedWalletId.value == m.id
            // A null priceChange becomes an empty string.
            BrareNiaItem(m.id, m.name, "", m.symbol, m.price, m.iconUrl, m.iconUrl, isSelected, m.priceChange ?: "", null)
        }
        else -> listOf(MessageItem(resources.resourcesRepository.getString(2131952066)))
    }
}
