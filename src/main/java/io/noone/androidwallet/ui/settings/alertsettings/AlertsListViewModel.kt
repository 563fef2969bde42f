/*
 * Shows the user's price and balance alerts as one list of rows and handles taps on them.
 * loadAlerts joins two streams: the price alert stream, which gets market and account data once it
 * holds data, and the balance alert stream. From their DataStates it picks skeleton, empty, error
 * or content rows, then writes the rows and a loaded flag to LiveData. A balance tap toggles push
 * on the server, and a price tap navigates to editing the alert; both look the row up in the list
 * currently shown. The alerts component built in init is published on App for the view model's
 * life and removed in onCleared.
 */
package io.noone.androidwallet.ui.settings.alertsettings

import alertcontrol.AlertSettingsController
import alertcontrol.PriceAlertsCombiner
import alertmodules.AlertsModule
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import assets.AssetsProvider
import balancemappers.BalanceAlertsTransformer
import app.mnemonic.AlertsComponentImpl
import domain.AlertInteractor
import domain.AlertsRepository
import domain.PriceAlertListInteractor
import app.list.error.ErrorItem
import extensions.DataStateErrorHandler
import extensions.DataStateFlow
import io.noone.androidwallet.App
import io.noone.singleactivity.ui.mvvm.BaseViewModel
import app.list.ListItem
import alertitems.BalanceAlertItem
import alertitems.PriceAlertItem
import app.alerts.AssetInfo2
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import messages.MainMessage
import navigation.NavigationMessageDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import mappers.BalanceAlertMapper
import coins.MarketCoin as MarketInfo
import placeholders.BalanceAlertSkeleton
import placeholders.EmptyStateItem
import placeholders.PriceAlertSkeleton
import pricealerts.PriceAlertMapper
import repository.MarketGateway
import result.DataState
import state.mapState
import statemappers.StateMapper
import transformers.PriceAlertsTransformer

class AlertsListViewModel(
    args: Bundle?,
) : BaseViewModel(args) {

    private lateinit var priceAlertListInteractor: PriceAlertListInteractor
    private lateinit var alertInteractor: AlertInteractor
    private lateinit var marketGateway: MarketGateway
    lateinit var priceAlertMapper: PriceAlertMapper
    lateinit var balanceAlertMapper: BalanceAlertMapper
    private lateinit var alertSettingsController: AlertSettingsController
    private lateinit var alertsRepository: AlertsRepository
    private lateinit var assetsProvider: AssetsProvider

    /**
     * This first init runs before the LiveData fields below are created, because Kotlin runs
     * initializers in the order they are written. It only resolves dependencies and publishes the
     * alerts component on App.
     */
    init {
        val appComponentImpl = App.appComponent.appComponentImpl
        val alertsComponent = AlertsComponentImpl(appComponentImpl, AlertsModule())
        App.alertsComponent = alertsComponent
        priceAlertListInteractor = alertsComponent.priceAlertListInteractorProvider.get()
        alertInteractor = appComponentImpl.alertInteractor()
        marketGateway = appComponentImpl.marketGatewayProvider.get()
        priceAlertMapper = PriceAlertMapper(appComponentImpl.resourcesProviderProvider.get())
        balanceAlertMapper = BalanceAlertMapper(appComponentImpl.resourcesProviderProvider.get())
        alertSettingsController = AlertSettingsController(appComponentImpl.resourcesProviderProvider.get())
        alertsRepository = alertsComponent.alertsRepositoryProvider.get()
        assetsProvider = appComponentImpl.assetsProvider()
    }

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingStateObservable: LiveData<Boolean> = _loadingState

    private val _alertItems = MutableLiveData<List<ListItem>>()
    val alertItemsObservable: LiveData<List<ListItem>> = _alertItems

    /** The collection of the last load, ended when the alerts are loaded again. */
    private var loading: Job? = null

    /**
     * This block is placed after the LiveData fields and the job field on purpose. Calling
     * loadAlerts from the first init would run against fields that are not initialized yet.
     */
    init {
        loadAlerts(false)
    }

    override fun onCleared() {
        // Only the shared component is dropped here; the alert collection ends together with
        // viewModelScope.
        App.alertsComponent = null
    }

    /**
     * Turns the push message of the balance alert [id] on when it is off, else off, on the server;
     * the list then shows the alert the server keeps. When the server refuses, the rows are shown
     * again as they were.
     */
    fun onBalanceAlertClick(id: String) {
        // The row is looked up in the list last shown, so an unknown id, or a tap before loading
        // finishes, does nothing.
        val item = _alertItems.value.orEmpty().filterIsInstance<BalanceAlertItem>().firstOrNull { it.alert.id == id } ?: return
        viewModelScope.launch {
            try {
                // await turns the Rx call into a suspension. The value sent is the opposite of the
                // row's current push flag.
                alertInteractor.switchPush(item.alert, !item.alert.notifications.push).await()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cleared view model stops the coroutine
                // instead of logging the cancellation as a failure.
                throw e
            } catch (e: Exception) {
                AppLogger.e(e)
                // Setting the same list again makes LiveData notify its observers, so the view
                // redraws its rows from the unchanged data.
                _alertItems.value = _alertItems.value
            }
        }
    }

    /** Opens the price alert [id] to be changed or deleted, on its coin of the market. */
    fun onPriceAlertClick(id: String) {
        val item = _alertItems.value.orEmpty().filterIsInstance<PriceAlertItem>().firstOrNull { it.alert.alertId == id } ?: return
        val alert = item.alert
        viewModelScope.launch {
            val coin = try {
                // Only the first markets emission is used, and a coin matches by id or by asset
                // code. A failure is logged and treated the same as no match.
                marketGateway.observeMarkets().first().firstOrNull { it.id == alert.assetId || alert.assetId in it.assetCodes }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.e(e)
                null
            }
            // Without a matching coin, the fallback is built from the alert's asset id. For an
            // assetId of "eth", the symbol becomes "ETH", with an empty icon URL and a zero price.
            val asset = AssetInfo2(alert.assetId, item.title, coin?.symbol ?: alert.assetId.uppercase(), coin?.iconUrl ?: "", coin?.price ?: BigDecimal.ZERO)
            // The coin is sent when one is found, otherwise the fallback asset. The fallback asset
            // is always sent as the third argument.
            val message = MainMessage.EditPriceAlert(coin ?: asset, alert, asset)
            sendCommand { NavigationMessageDispatcher(it).dispatch(message) }
        }
    }

    /** Loads the alerts from the server again. */
    fun onRefreshClick() = loadAlerts(true)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadAlerts(forceUpdate: Boolean) {
        // The previous collection is cancelled so that a refresh cannot leave two collectors
        // writing to the same LiveData.
        loading?.cancel()
        val priceAlertsFlow = priceAlertListInteractor.repository.observe(null, forceUpdate)
            .flatMapLatest { state ->
                if (state !is DataState.Error && state !is DataState.Loading) {
                    val markets: Flow<List<MarketInfo>> = marketGateway.observeMarkets()
                    // catch stops a failing markets or accounts source from ending the combined
                    // flow and hands the error to DataStateErrorHandler.
                    val marketsState = DataStateFlow(markets).catch(DataStateErrorHandler(3, null))
                    val accounts = assetsProvider.accountsRepository.observeAccounts(null, null, null).asFlow()
                    combine(
                        marketsState,
                        DataStateFlow(accounts).catch(DataStateErrorHandler(3, null)),
                        PriceAlertsCombiner(state, this@AlertsListViewModel, null)
                    )
                } else {
                    // Error and Loading states skip the extra sources and are passed on through
                    // StateMapper.
                    flowOf(state.mapState(StateMapper(1)))
                }
            }

        // combine waits for one value from each side, then recomputes the rows every time either
        // side emits.
        combine(priceAlertsFlow, alertInteractor.repository.observeAssets(forceUpdate)) { priceAlerts, balanceAlerts ->
            val priceState = priceAlerts.mapState(PriceAlertsTransformer(this@AlertsListViewModel, 2))
            val balanceState = balanceAlerts.mapState(BalanceAlertsTransformer(this@AlertsListViewModel, 3))
            // This is true once neither list is loading, and it is the value _loadingState
            // receives.
            val isLoaded = priceState !is DataState.Loading && balanceState !is DataState.Loading
            val controller = alertSettingsController
            val balanceHeader = controller.balanceAlertsHeader
            val priceHeader = controller.priceAlertsHeader
            // Real rows are built only when both sides have finished loading. Otherwise eight
            // placeholder rows are shown: each header followed by three skeletons.
            val items = if (priceState !is DataState.Loading && balanceState !is DataState.Loading) {
                val isPriceEmpty = AlertSettingsController.isEmpty(priceState)
                val resources = controller.resourcesProvider
                // When both lists are empty, the whole list is a single empty-state row.
                if (isPriceEmpty && AlertSettingsController.isEmpty(balanceState)) {
                    listOf(EmptyStateItem(resources.getString(2131952003), resources.getString(2131952002)))
                } else if (priceState !is DataState.Success && priceState !is DataState.Empty ||
                    balanceState !is DataState.Success && balanceState !is DataState.Empty
                ) {
                    // A side that is neither Success nor Empty reaches this branch. If neither
                    // side is Error, the empty-state row is still shown; otherwise one ErrorItem
                    // replaces the whole list, even when the other side loaded.
                    if (priceState !is DataState.Error && balanceState !is DataState.Error) {
                        listOf(EmptyStateItem(resources.getString(2131952003), resources.getString(2131952002)))
                    } else {
                        listOf(ErrorItem)
                    }
                } else {
                    // Each section gets its header only when hasItems is true for it. For example,
                    // if hasItems is true for the price state and false for the balance state, the
                    // list is priceHeader followed by the price rows.
                    val priceItems = if (AlertSettingsController.hasItems(priceState)) {
                        listOf(
                            priceHeader,
                            *((priceState as DataState.Success<*>).data as Collection<ListItem>).toTypedArray()
                        )
                    } else {
                        emptyList()
                    }
                    val balanceItems = if (AlertSettingsController.hasItems(balanceState)) {
                        listOf(
                            balanceHeader,
                            *((balanceState as DataState.Success<*>).data as Collection<ListItem>).toTypedArray()
                        )
                    } else {
                        emptyList()
                    }
                    priceItems + balanceItems
                }
            } else {
                // Placeholder rows while either list is still loading.
                listOf(
                    priceHeader,
                    *List(3) { PriceAlertSkeleton }.toTypedArray(),
                    balanceHeader,
                    *List(3) { BalanceAlertSkeleton }.toTypedArray()
                )
            }
            // The pair carries both values to onEach, which sets them together on viewModelScope's
            // main dispatcher.
            items to isLoaded
        }
            .onEach { (items, isLoaded) ->
                _alertItems.value = items
                // This receives true when loading is done, so observers should read it as a done
                // flag rather than a busy flag.
                _loadingState.value = isLoaded
            }
            .launchIn(viewModelScope)
            .also { loading = it }
    }
}
