/*
 * Selector presenter for wallet assets. It turns loaded WalletAssetItem lists into a sorted
 * BrareNiaUiModel with the selected entry marked. It also gives the base presenter helpers, chosen
 * by a kind number, for loading, cancelling, errors, lookup, selection and search. Cancelling
 * disposes the presenter's current disposable, an error yields an empty model titled with
 * defaultTitle, and lookup by id throws when nothing matches. The two nested objects adapt the
 * selected-id holder and merge wallets into the asset data state.
 */
package app.selector

import app.brarenia.model.BrareNiaItem
import app.brarenia.model.BrareNiaUiModel
import filters.ListSearchFilter
import func.ThrowingBiFunction
import func.ThrowingFunction
import handlers.ItemClickHandler
import handlers.ListMapper
import images.ImageLoader
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import mappers.ValueMapper
import selectorbase.BaseSelectorPresenter
import selectorformat.BrareNiaFormatter
import selectorformat.WalletAssetComparator
import selectormodel.WalletAssetItem
import result.DataState
import result.ValueHolder
import suppliers.DataSupplier
import suppliers.SelectionSupplier
import uimodels.UiModelSupplier
import walletservice.WalletService

class DalreNorPresenter(
    val formatter: BrareNiaFormatter,
    val walletService: WalletService,
    val defaultTitle: String,
    val imageLoader: ImageLoader
) : BaseSelectorPresenter<WalletAssetItem>() {

    override fun mapToUiModel(data: List<*>, selectedWalletId: ValueHolder<*>): BrareNiaUiModel {
        // Callers must pass WalletAssetItem elements; the display order comes entirely from
        // WalletAssetComparator.
        val sorted = (data as List<WalletAssetItem>).sortedWith(WalletAssetComparator())
        val ll = sorted.map { pVar ->
            val asset = pVar.asset
            val balance = pVar.balance
            val str = balance.formattedBalance ?: ""
            // An item is marked selected when its asset id equals the holder's value, so a null
            // value marks no item that has a non-null id, and duplicate ids would all be marked.
            val isSelected = asset.id == selectedWalletId.value
            // Fills the string resource with the symbol first and the chain name second.
            val chainLabel = String.format(
                formatter.context.getString(2131952964),
                asset.symbol,
                asset.chainName
            )
            BrareNiaItem(
                asset.id,
                asset.name,
                str,
                "",
                asset.iconUrl,
                asset.chainIconUrl,
                isSelected,
                chainLabel,
                balance.balanceStyle,
                false,
                asset.kind,
                5124
            )
        }
        return BrareNiaUiModel(
            formatter.title,
            "",
            ll
        )
    }

    override fun cancelLoading(): () -> Unit {
        return MultiSupplier(this, 0) as () -> Unit
    }

    override fun errorMapper(): (Throwable) -> BrareNiaUiModel {
        return MultiFunction(this, 0) as (Throwable) -> BrareNiaUiModel
    }

    /**
     * The returned finder throws NoSuchElementException when no item's asset id equals the given
     * id.
     */
    override fun findById(list: List<*>): (String) -> Any {
        return WalletOrCurrencyFinder(list, 0)
    }

    override fun selectedIdSource(): () -> Single<ValueHolder<String>> {
        return SelectionSupplier(this, 1)
    }

    override fun itemsSource(): () -> Flowable<DataState<List<WalletAssetItem>>> {
        return DataSupplier(this, 1)
    }

    override fun initialModel(): () -> BrareNiaUiModel {
        return UiModelSupplier(this, 1)
    }

    override fun onItemSelected(): (WalletAssetItem) -> Unit {
        return ItemClickHandler(this, 2)
    }

    override fun filterBySearch(list: List<*>): (String) -> Any {
        return ListSearchFilter(list, 2)
    }

    object SelectedIdMapper : ThrowingFunction<ValueHolder<Any?>, Any> {

        override fun apply(asset: ValueHolder<Any?>): Any {
            return asset.map(ValueMapper(1))
        }
    }

    object WalletsAssetsCombiner : ThrowingBiFunction<List<Any?>, DataState<Any?>, Any> {

        override fun apply(wallets: List<Any?>, assets: DataState<Any?>): Any {
            return assets.map(ListMapper(wallets, 3))
        }
    }
}
