package app.asset.ui

import app.asset.AssetItem
import app.asset.data.AssetRepository
import app.brarenia.model.BrareNiaUiModel
import app.brarenia.model.BrareNiaUiModelFactory
import app.lambdas.actions.PresenterAction
import app.lambdas.core.ItemAction
import app.lambdas.core.ListFunction
import app.lambdas.errors.ErrorMapper
import app.lambdas.lists.FlowableLoader
import app.lambdas.lists.ListIndexFunction
import app.lambdas.loaders.SingleLoader
import app.lambdas.screens.UiModelProvider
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
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class AssetSelectViewModel(
    val assetRepository: AssetRepository,
    val getWalletsUseCase: GetWalletsUseCase,
    val caller: CallerScreen.Source,
    val walletMapper: WalletItemMapper,
    val title: String,
    val resourceRepository: ResourcesRepository,
    val selectedAssetId: String
) : BaseSelectorViewModel() {

    /**
     * Joins assets with wallets according to the caller screen. The result is always sorted with
     * WalletItemComparator and wrapped in DataState.
     */
    class AssetWalletZipper(
        val viewModel: AssetSelectViewModel
    ) : BiFunction<List<AssetItem>, List<Wallet>, DataState<List<WalletItem>>> {

        override fun apply(assets: List<AssetItem>, wallets: List<Wallet>): DataState<List<WalletItem>> {
            val items = when (viewModel.caller) {
                // Every asset, with its wallet if there is one.
                CallerScreen.Source.RECEIVE -> assets.map { asset ->
                    val wallet = wallets.firstOrNull { it.assetId() == asset.id }
                    // The wallet is null when no wallet matches this asset, and the first match
                    // wins if several do. Details use the whole asset list.
                    val details = AssetDetails.from(asset, assets)
                    WalletItem(wallet, asset, details)
                }
                // Only wallets whose asset is known.
                CallerScreen.Source.BALANCE -> {
                    val result = ArrayList<WalletItem>()
                    // A wallet whose asset id matches no asset is skipped. Before sorting, items
                    // follow wallet order.
                    wallets.map { wallet ->
                        val asset = assets.firstOrNull { it.id == wallet.assetId() }
                        asset?.let { result.add(WalletItem(wallet, it, AssetDetails.from(it, assets))) }
                    }
                    result
                }
            }
            // Sorting after the join gives both branches the same ordering.
            val sorted = items.sortedWith(WalletItemComparator<WalletItem>())
            return DataState.Data(sorted)
        }
    }

    /**
     * The title comes from the constructor and the subtitle from resources. selectedWalletId may
     * be empty and is passed on as is.
     */
    override fun createUiModel(data: List<WalletItem>, selectedWalletId: EventWrapper<String>): BrareNiaUiModel {
        val string = resourceRepository.getString(R.string.wallet_select_title)
        val mapper = walletMapper
        data.map { item -> item.asset }
        return BrareNiaUiModelFactory.create(
            title,
            string,
            WalletItemsProvider(data, mapper, selectedWalletId)
        )
    }

    override fun backAction(): () -> Unit = PresenterAction(this, 4)

    override fun errorUiModel(): (Throwable) -> BrareNiaUiModel = ErrorMapper(this, 7)

    override fun List<WalletItem>.filterFunction(): Function1<*, *> = ListFunction(this, 10)

    override fun selectedIdSource(): () -> Single<EventWrapper<String>> = SingleLoader(this, 2)

    override fun itemsSource(): () -> Flowable<DataState<List<WalletItem>>> = FlowableLoader(this, 2)

    override fun placeholderUiModel(): () -> BrareNiaUiModel = UiModelProvider(this, 5)

    override fun itemClickAction(): (WalletItem) -> Unit = ItemAction(this, 8)

    override fun List<WalletItem>.indexFunction(): Function1<*, *> = ListIndexFunction(this, 1)
}
