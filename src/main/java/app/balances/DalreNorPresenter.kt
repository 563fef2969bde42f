package app.balances

import app.selector.SelectorSearchFilters
import result.DataState
import data.Option
import emptymodels.EmptyModelFactories
import filters.ListFilters
import mapping.Mapper
import itemsources.ItemStreams
import optionmappers.OptionMappers
import resources.WalletSource
import selection.WalletItem
import selection.WalletsState
import selectorpm.SelectorPm
import texts.SelectorFormatter
import uimodel.SelectorUiModel
import app.brarenia.model.TextSelectorItem
import walletactions.WalletDismissActions
import walletactions.WalletErrorMappers
import walletsources.WalletIdSources
import walletsources.WalletItemClicks

/**
 * Lists wallets by name and keys each row by wallet id.
 */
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
            // Marks a wallet selected only when its id equals the selected id.
            TextSelectorItem(wallet.name, wallet.id, selectedWalletId.value == wallet.id)
        }
        // This selector always shows an empty subtitle.
        return SelectorUiModel(formatter.title, "", items)
    }

    override fun dismissAction() = WalletDismissActions(this, 4)

    override fun errorMapper() = WalletErrorMappers(this, 8)

    override fun List<WalletItem>.searchFilter() = SelectorSearchFilters(this, 1)

    override fun selectedWalletIdSource() = WalletIdSources(this, 3)

    override fun itemsSource() = ItemStreams(this, 2)

    override fun emptyModel() = EmptyModelFactories(this, 1)

    override fun itemClickAction() = WalletItemClicks(this, 7)

    override fun List<WalletItem>.itemFilter() = ListFilters(this, 8)

    object SelectedIdMapper : Mapper<Option<WalletsState>, Option<String>> {
        // Turns the loaded wallets state into the selected id; an empty state stays empty.
        override fun apply(model: Option<WalletsState>) = model.map(OptionMappers(3))
    }

    // Wraps each wallet of the loaded state; a missing state or list gives no data.
    object WalletItemsMapper : Mapper<Option<WalletsState>, DataState<List<WalletItem>>> {
        override fun apply(state: Option<WalletsState>): DataState<List<WalletItem>> {
            val items = state.value?.payload?.wallets?.map { WalletItem(it) }
            return DataState.Data(items)
        }
    }
}
