/*
 * Drives a wallet selector from WalletSource: the same observed state feeds both the item list,
 * through WalletItemsMapper, and the selected id, through SelectedIdMapper, and createUiModel
 * joins them into text rows under the formatter's title. Search filters by wallet name, and a
 * click sends the wallet's entry as an AssetSelected navigation event.
 */
package app.balances

import app.brarenia.model.TaskUtils
import app.events2.ScreenEvent
import base.BasePresenter
import io.reactivex.rxjava3.core.BackpressureStrategy
import result.DataState
import data.Option
import mapping.Mapper
import resources.WalletSource
import selection.WalletItem
import selection.WalletsState
import selectorpm.SelectorPm
import texts.SelectorFormatter
import uimodel.SelectorUiModel
import app.brarenia.model.TextSelectorItem

class DalreNorPresenter(
    val args: String,
    val source: WalletSource,
    val formatter: SelectorFormatter
) : SelectorPm<WalletItem>() {

    override fun createUiModel(
        data: List<WalletItem>,
        selectedWalletId: Option<String>
    ): SelectorUiModel {
        val items = data.map {
            val wallet = it.entry
            // A row is marked selected only when its wallet id equals the selected id.
            TextSelectorItem(wallet.id, wallet.name, selectedWalletId.value == wallet.id)
        }
        return SelectorUiModel(formatter.title, "", items)
    }

    override fun dismissAction() = { BasePresenter.fire(closeCommand) }

    /**
     * A failure without a message falls back to the exception's class name, e.g. a bare
     * IllegalStateException shows "IllegalStateException".
     */
    override fun errorMapper() = { e: Throwable -> TaskUtils.errorResult(formatter.title, e.message ?: e.javaClass.simpleName) }

    override fun List<WalletItem>.searchFilter() = { query: String -> filter { it.entry.name.contains(query, true) } }

    override fun selectedWalletIdSource() = { source.observe().map(SelectedIdMapper::apply) }

    /**
     * LATEST keeps only the newest state when the consumer falls behind.
     */
    override fun itemsSource() = { source.observe().toFlowable(BackpressureStrategy.LATEST).map(WalletItemsMapper::apply) }

    override fun emptyModel() = { TaskUtils.emptyState(formatter.title, "") }

    override fun itemClickAction() = { item: WalletItem -> navigationCommand.accept(ScreenEvent.AssetSelected(item.entry)) }

    /**
     * first throws NoSuchElementException when no wallet has the id.
     */
    override fun List<WalletItem>.itemFilter() = { id: String -> first { it.entry.id == id } }

    object SelectedIdMapper : Mapper<Option<WalletsState>, Option<String>> {
        override fun apply(model: Option<WalletsState>) = model.map { it.payload?.selectedId }
    }

    // Wraps each wallet of the loaded state; a missing state or list gives no data.
    object WalletItemsMapper : Mapper<Option<WalletsState>, DataState<List<WalletItem>>> {
        override fun apply(state: Option<WalletsState>): DataState<List<WalletItem>> {
            val items = state.value?.payload?.wallets?.map { WalletItem(it) }
            // An empty list still counts as data; only a null state, payload or wallet list gives
            // Empty.
            return items?.let { DataState.Data(it) } ?: DataState.Empty
        }
    }
}
