/*
 * Builds the wallet list model by sorting entries with WalletComparator and turning each one into
 * a row. A row holds the coin's identifier, name, both icon URLs and type, the wallet's address
 * and icon, and a line formatted from the coin's ticker and network. The row whose coin identifier
 * equals the selected id is marked. Lookup by identifier goes through ItemSearchMatcher in mode 0.
 * The other hooks are separate callables built from a fixed integer and either this presenter or
 * the receiving list.
 */
package app.balances

import common.WalletCloseAction
import entries.ResultEvent
import formatting.ResourceFormatter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import listmodels.ItemUiModel
import listmodels.ListUiModel
import listresources.ListResources
import listresources.WalletComparator
import mappers.WalletAssetsMerger
import mappers.WalletErrorMapper
import placeholders.WalletPlaceholderFactory
import progress.ProgressState
import selectionbase.ModelPresenter
import state.Holder
import result.Resource
import transforms.WalletIdExtractor
import walletdata.WalletDataSource
import wallethandlers.WalletClickHandler
import wallethandlers.WalletSearchFilter
import walletsource.SelectedWalletIdSource

class WalletListPresenter(
    val query: String,
    val source: ProgressState,
    val formatter: ResourceFormatter,
    val mapper: ListResources
) : ModelPresenter<ResultEvent>() {

    override fun buildUiModel(data: List<ResultEvent>, selectedWalletId: Holder<String>): ListUiModel {
        val resources = mapper
        // sortedWith returns a new sorted list, so row order follows WalletComparator and data
        // itself is not reordered.
        val items = data.sortedWith(WalletComparator()).map { entry ->
            val coin = entry.coin
            val identifier = coin.identifier
            val info = entry.info
            // A wallet with no address shows an empty string rather than null.
            val address = info.address ?: ""
            val isSelected = identifier == selectedWalletId.value
            // The template is read once per entry and filled with ticker first, then network.
            // String.format uses the default locale.
            val template = resources.context.getString(R.string.wallet_balance_format)
            val balance = String.format(template, entry.coin.ticker, entry.coin.network)
            ItemUiModel(
                identifier,
                coin.name,
                address,
                "",
                coin.iconUrl,
                coin.smallIconUrl,
                isSelected,
                balance,
                info.icon,
                false,
                coin.type
            )
        }
        return ListUiModel(resources.title, "", items)
    }

    override fun closeAction(): () -> Unit = WalletCloseAction(this, 4)

    override fun errorMapper(): (Throwable) -> ListUiModel = WalletErrorMapper(this, 3)

    /**
     * Mode 0 returns the first entry with an exactly equal coin identifier and throws
     * NoSuchElementException when none exists.
     */
    override fun List<ResultEvent>.findByIdentifier(): (String) -> Any = ItemSearchMatcher(this, 0)

    override fun selectedIdSource(): () -> Single<Holder<String>> = SelectedWalletIdSource(this, 2)

    override fun dataSource(): () -> Flowable<Resource<List<ResultEvent>>> = WalletDataSource(this, 4)

    override fun placeholder(): () -> ListUiModel = WalletPlaceholderFactory(this, 1)

    override fun clickHandler(): (ResultEvent) -> Unit = WalletClickHandler(this, 11)

    override fun List<ResultEvent>.searchFilter(): (String) -> Any = WalletSearchFilter(this, 12)

    object SelectedIdMapper : Function<Holder<String>, Any> {
        override fun apply(model: Holder<String>): Any = model.map(WalletIdExtractor(1))
    }

    object WalletAssetsCombiner : BiFunction<List<Any>, Resource<Any>, Any> {
        override fun apply(wallets: List<Any>, assets: Resource<Any>): Any =
            assets.map(WalletAssetsMerger(wallets, 3))
    }
}
