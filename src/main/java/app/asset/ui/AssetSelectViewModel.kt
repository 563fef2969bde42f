/*
 * Drives an asset-or-wallet picker. It combines the latest asset list with the latest wallet list
 * into sorted WalletItem rows, then hands them to the BaseSelectorViewModel hooks below for
 * rendering, search, preselection, clicks and errors. Which rows appear depends on caller: receive
 * callers list every asset, and balance lists only wallets whose asset is known.
 */
package app.asset.ui

import app.asset.AssetItem
import app.asset.data.AssetRepository
import app.brarenia.model.BrareNiaUiModel
import app.brarenia.model.TaskUtils
import app.events2.ScreenEvent
import base.BasePresenter
import resources.ResourcesRepository
import result.DataState
import common.EventWrapper
import app.selector.BaseSelectorViewModel
import app.send.GetWalletsUseCase
import app.wallet.model.AssetDetails
import wallet.Wallet
import app.walletselect.WalletItemMapper
import app.walletselect.WalletItemsProvider
import app.wallets.items.WalletItem
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class AssetSelectViewModel(
    val assetRepository: AssetRepository,
    val getWalletsUseCase: GetWalletsUseCase,
    val caller: CallerScreen.Source,
    val walletMapper: WalletItemMapper,
    val title: String,
    val resourceRepository: ResourcesRepository,
    val selectedAssetId: String
) : BaseSelectorViewModel<WalletItem>() {

    /**
     * Zip function for itemsSource. It reads caller from the view model passed in, so one instance
     * serves only that view model.
     */
    class AssetWalletZipper(
        val viewModel: AssetSelectViewModel
    ) : BiFunction<List<AssetItem>, List<Wallet>, DataState<List<WalletItem>>> {

        override fun apply(assets: List<AssetItem>, wallets: List<Wallet>): DataState<List<WalletItem>> {
            val items = when (viewModel.caller) {
                // Every asset, with its wallet if there is one.
                CallerScreen.Source.RECEIVE, CallerScreen.Source.RECEIVE_SCREEN -> assets.map { asset ->
                    val wallet = wallets.firstOrNull { it.assetId == asset.id }
                    // Details come from the asset together with the full asset list, so every row
                    // is rebuilt each time either source list emits.
                    val details = AssetDetails.from(asset, assets)
                    WalletItem(wallet, asset, details)
                }
                // Only wallets whose asset is known.
                CallerScreen.Source.BALANCE -> {
                    val result = ArrayList<WalletItem>()
                    // map is used only for its side effect. A wallet whose assetId matches no
                    // asset adds nothing, so 3 wallets with 1 unknown asset give 2 rows.
                    wallets.map { wallet ->
                        val asset = assets.firstOrNull { it.id == wallet.assetId }
                        asset?.let { result.add(WalletItem(wallet, it, AssetDetails.from(it, assets))) }
                    }
                    result
                }
            }
            // Both branches go through the same comparator, and the result is always wrapped as
            // Data, never as an error or empty state.
            val sorted = items.sortedWith(WalletItemComparator<WalletItem>())
            return DataState.Data(sorted)
        }
    }

    override fun createUiModel(data: List<WalletItem>, selectedWalletId: EventWrapper<String>): BrareNiaUiModel {
        val string = resourceRepository.getString(R.string.wallet_select_title)
        val mapper = walletMapper
        data.map { item -> item.asset }
        return TaskUtils.contentState(
            title,
            string,
            WalletItemsProvider(data, mapper, selectedWalletId)
        )
    }

    override fun dismissAction(): () -> Unit = { BasePresenter.fire(closeCommand) }

    /**
     * A throwable with a null message is shown by its class simple name instead; for example, such
     * an IOException shows as IOException.
     */
    override fun errorMapper(): (Throwable) -> BrareNiaUiModel = { walletMapper.mapError(title, it.message ?: it.javaClass.simpleName) }

    /**
     * The match is a case-insensitive substring match. Rows with no wallet can only match on the
     * asset's name or shortName.
     */
    override fun List<WalletItem>.searchFilter(): (String) -> Any? = { query -> filter { it.asset.name.contains(query, true) || it.asset.shortName.contains(query, true) || it.wallet?.name?.contains(query, true) == true } }

    /**
     * An empty selectedAssetId becomes null, so the wrapper carries no preselected id rather than
     * an empty one.
     */
    override fun selectedWalletIdSource(): () -> Observable<EventWrapper<String>> = { Observable.just(EventWrapper(selectedAssetId.ifEmpty { null })) }

    /**
     * combineLatest emits nothing until both sources have emitted once, then reruns the zipper
     * each time either one emits.
     */
    override fun itemsSource(): () -> Flowable<DataState<List<WalletItem>>> = { Flowable.combineLatest(assetRepository.observeCoins(), getWalletsUseCase.execute(), AssetWalletZipper(this)) }

    override fun emptyModel(): () -> BrareNiaUiModel = { TaskUtils.emptyState(title, resourceRepository.getString(R.string.wallet_select_title)) }

    /**
     * The event carries the wallet when the row has one, otherwise the bare asset.
     */
    override fun itemClickAction(): (WalletItem) -> Unit = { navigationCommand.accept(ScreenEvent.AssetSelected(it.wallet ?: it.asset)) }

    /**
     * first throws NoSuchElementException when no row has this asset id.
     */
    override fun List<WalletItem>.itemFilter(): (String) -> Any? = { id -> first { it.asset.id == id } }
}
