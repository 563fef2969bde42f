package app.brarenia

import app.brarenia.model.BrareNiaUiModel
import app.brarenia.model.TaskUtils
import app.events2.ScreenEvent
import assets.Asset
import base.BasePresenter
import coins.MarketCoin
import common.EventWrapper
import result.Resource
import result.toDataState
import func.ThrowingBiFunction
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import logging.AppLogger.Logger
import market.MarketDataRepository
import models.MarketCoinModel
import navigation.ScreenSource
import presentation.Presenter
import relays.StateRelay
import streams.Streams
import selector.BaseViewModel
import settings.Settings
import app.wallet.WalletRepository

/**
 * In-app asset selector.
 */
internal class BrareNiaViewModel(
    val walletRepository: WalletRepository,
    val resources: BrareNiaResources,
    val marketDataRepository: MarketDataRepository,
    val settings: Settings,
    fileLogger: Logger
) : BaseViewModel<MarketBrareNiaDataModel>() {

    /**
     * Created from null. BrareNiaItemsSupplier treats a null id as no selection.
     */
    val selectedWalletId: StateRelay<EventWrapper<String?>> = StateRelay.createDefault(EventWrapper(null))

    /**
     * A case-insensitive prefix match on symbol, name or asset name. An empty query matches every
     * item, and a null asset name counts as no match.
     */
    override fun List<MarketBrareNiaDataModel>.searchFilter() = { query: String ->
        filter { it.marketViewModel.symbol.startsWith(query, true) || it.marketViewModel.name.startsWith(query, true) || (it.asset.value?.name?.startsWith(query, true) ?: false) }
    }

    /**
     * Choosing a coin closes the selector and then navigates with that coin.
     */
    override fun itemClickAction(): (MarketBrareNiaDataModel) -> Unit = { i ->
        // Closes the selector first, then sends the picked coin as AssetBuilderSelected tagged
        // with COIN_SELECTOR.
        BasePresenter.fire(closeCommand)
        Presenter.accept(navigationCommand, ScreenEvent.AssetBuilderSelected(ScreenSource.COIN_SELECTOR, MarketCoinModel.from(i.marketViewModel)))
    }

    override fun List<MarketBrareNiaDataModel>.itemFilter() = { id: String -> first { it.marketViewModel.id == id } }

    override fun selectedWalletIdSource() = { Streams.observe(selectedWalletId, selectedWalletId) }

    /** The market's coins in the selected fiat, each with the asset it is, loaded again when the fiat changes. */
    override fun itemsSource() = {
        val coins = settings.observeFiatCurrency().switchMap {
            marketDataRepository.load().toFlowable().map<Resource<List<MarketCoin>>> { Resource.Success(it.coins) }
                .onErrorReturn { Resource.Error(it) }.startWithItem(Resource.Loading())
        }
        val combiner = BrareNiaCombiner(this)
        Flowable.combineLatest(walletRepository.observeAssets(), coins) { assets, market -> combiner.apply(assets, market).toDataState() }
    }

    override fun dismissAction(): () -> Unit = { BasePresenter.fire(closeCommand) }

    /**
     * Errors are turned into a BrareNiaUiModel rather than passed on.
     */
    override fun errorMapper(): (Throwable) -> BrareNiaUiModel = {
        TaskUtils.errorResult(resources.resourcesRepository.getString(R.string.dialog_error_title), resources.resourcesRepository.getString(R.string.binding_global_unexpected_error))
    }

    /** The empty state uses the same two strings as the content state. */
    override fun emptyModel() = { with(resources.resourcesRepository) { TaskUtils.emptyState(getString(2131952370), getString(2131952067)) } }

    /**
     * Rows are built by BrareNiaItemsSupplier. The two strings match the empty state.
     */
    override fun createUiModel(data: List<MarketBrareNiaDataModel>, selectedWalletId: EventWrapper<String>): BrareNiaUiModel = TaskUtils.contentState(resources.resourcesRepository.getString(2131952370), resources.resourcesRepository.getString(2131952067), BrareNiaItemsSupplier(data, resources, selectedWalletId))

    /** @see BrareNiaMapper */
    class BrareNiaCombiner(private val viewModel: BrareNiaViewModel) : ThrowingBiFunction<List<Asset>, Resource<List<MarketCoin>>, Resource<List<MarketBrareNiaDataModel>>> {

        // Applies BrareNiaMapper through marketData.map, pairing each market coin with a
        // matching asset from allAssets.
        @Throws(Exception::class)
        override fun apply(allAssets: List<Asset>, marketData: Resource<List<MarketCoin>>) = marketData.map(BrareNiaMapper(allAssets, viewModel))
    }
}
