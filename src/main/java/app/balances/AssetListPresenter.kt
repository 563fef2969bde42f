/*
 * Maps asset entries into a selectable list model and supplies every other ModelPresenter hook as
 * a separate callable. buildUiModel turns each entry into one ItemUiModel and wraps the rows under
 * the resources' title. Each remaining override returns a new object built from a fixed integer
 * and either this presenter or the receiving list, or both for search. Those objects hold the
 * close, error, lookup, selection, loading, placeholder, click and search behaviour. The nested
 * objects adapt Holder and Resource values through map for RxJava Function chains.
 */
package app.balances

import assetfilter.AssetSearchFilter
import assethandlers.AssetClickHandler
import assethandlers.AssetDataSource
import assethandlers.AssetErrorMapper
import assethandlers.AssetPlaceholderFactory
import assetsearch.AssetIdentifierMatcher
import common.AssetCloseAction
import entries.AssetEntry
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import listmodels.ItemUiModel
import listmodels.ListUiModel
import listresources.AssetListResources
import mappers.AssetSelectedIdSource
import progress.ProgressState
import selectionbase.ModelPresenter
import state.Holder
import result.Resource
import transforms.AssetIdExtractor
import transforms.AssetListExtractor

class AssetListPresenter(
    val query: String,
    val source: ProgressState,
    val mapper: AssetListResources
) : ModelPresenter<AssetEntry>() {

    override fun buildUiModel(data: List<AssetEntry>, selectedWalletId: Holder<String>): ListUiModel {
        val resources = mapper
        val items = data.map { entry ->
            val asset = entry.asset
            val id = asset.id
            val selectedId = selectedWalletId.value
            val name = asset.name
            // An asset counts as selected when the holder value equals its id. The item id comes
            // from asset.id.
            val isSelected = selectedId == id
            val iconUrl = asset.iconUrl
            // Asset rows leave the address, the fourth and eighth text slots, the ninth slot and
            // the type null or empty. The same iconUrl fills both icon arguments.
            ItemUiModel(id, name, null, "", iconUrl, iconUrl, isSelected, "", null, false, null)
        }
        return ListUiModel(resources.title, "", items)
    }

    override fun closeAction(): () -> Unit = AssetCloseAction(this, 6)

    override fun errorMapper(): (Throwable) -> ListUiModel = AssetErrorMapper(this, 6)

    override fun List<AssetEntry>.findByIdentifier(): (String) -> Any = AssetIdentifierMatcher(this, 3)

    override fun selectedIdSource(): () -> Single<Holder<String>> = AssetSelectedIdSource(this, 3)

    override fun dataSource(): () -> Flowable<Resource<List<AssetEntry>>> = AssetDataSource(this, 6)

    override fun placeholder(): () -> ListUiModel = AssetPlaceholderFactory(this, 4)

    override fun clickHandler(): (AssetEntry) -> Unit = AssetClickHandler(this, 5)

    override fun List<AssetEntry>.searchFilter(): (String) -> Any = AssetSearchFilter(2, this, this@AssetListPresenter)

    object AssetModelMapper : Function<Holder<String>, Any> {
        override fun apply(model: Holder<String>): Any = model.map(AssetIdExtractor(1))
    }

    object AssetsMapper : Function<Resource<Any>, Any> {
        override fun apply(p1: Resource<Any>): Any = p1.map(AssetListExtractor(1))
    }
}
