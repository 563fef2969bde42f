package app.brarenia

import actions.PresenterActions
import app.brarenia.model.BrareNiaUiModel
import app.brarenia.model.TaskUtils
import app.swap2.SwapProvider
import assets.Asset
import coins.MarketCoin
import common.EventWrapper
import result.Resource
import func.ThrowingBiFunction
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import lambdas.FilterLambda
import app.fee.UiActionLambda
import app.fee.UiStateLambda
import logging.Logger
import market.MarketDataRepository
import app.core.ResultMapper
import relays.StateRelay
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
     * Created from null. BrareNiaItemsSupplier treats a null or non-numeric id as no
     * selection.
     */
    val selectedWalletId: StateRelay<EventWrapper<String?>> = ResultMapper.toFuture(null)

    override fun List<Any>.createSearchFilter() = UiActionLambda(this, 1)

    /**
     * Choosing a coin closes the selector and then navigates with that coin.
     */
    override fun createSelectionHandler(): (MarketBrareNiaDataModel) -> Unit = BrareNiaCallbacks(this, 0)

    override fun List<Any>.createAssetFilter() = FilterLambda(this, 1)

    /** @see BrareNiaStateSource */
    @Suppress("UNCHECKED_CAST")
    override fun createSelectedWalletIdSource() = BrareNiaStateSource(this, 0) as () -> Observable<EventWrapper<String?>>

    /** @see SwapProvider */
    override fun createCoinsStream(): () -> Flowable<Resource<List<MarketBrareNiaDataModel>>> = SwapProvider(this, 1)

    /**
     * Retry is delegated to PresenterActions kind 1.
     */
    override fun createRetryAction(): () -> Unit = PresenterActions(this, 1)

    /**
     * Errors are turned into a BrareNiaUiModel rather than passed on.
     */
    override fun createErrorMapper(): (Throwable) -> BrareNiaUiModel = UiStateLambda(this, 1)

    /** @see BrareNiaBindings */
    @Suppress("UNCHECKED_CAST")
    override fun createItemsSupplier() = BrareNiaBindings(this, 0) as () -> BrareNiaUiModel

    /**
     * Rows are built by BrareNiaItemsSupplier. The two strings match the empty state from
     * BrareNiaBindings kind 0.
     */
    override fun buildState(data: List<MarketBrareNiaDataModel>, selectedWalletId: EventWrapper<String?>): BrareNiaUiModel = TaskUtils.contentState(resources.resourcesRepository.getString(2131952370), resources.resourcesRepository.getString(2131952067), BrareNiaItemsSupplier(data, resources, selectedWalletId))

    /** @see BrareNiaMapper */
    class BrareNiaCombiner(private val viewModel: BrareNiaViewModel) : ThrowingBiFunction<List<Asset>, Resource<List<MarketCoin>>, Resource<List<MarketBrareNiaDataModel>>> {

        // Applies BrareNiaMapper through marketData.map, pairing each market coin with a
        // matching asset from allAssets.
        @Throws(Exception::class)
        override fun apply(allAssets: List<Asset>, marketData: Resource<List<MarketCoin>>) = marketData.map(BrareNiaMapper(allAssets, viewModel))
    }
}
