/*
 * Serves price alerts and the assets that have alerts through two keyed DataStateDelegateFlow
 * caches. The used-assets cache loads from the selected wallet, and the alerts cache loads through
 * getPriceAlertsCoroutine on the IO dispatcher. Observers and resumeSync read these caches by
 * fixed keys. The sync methods hand this gateway to top-level coroutine functions. The
 * page-mapping methods await the fiat currency list before converting responses through the
 * mappers.
 */
package app.alerts.data

import app.alerts.Alert
import app.alerts.AssetId
import app.alerts.PaginationEntity
import app.alerts.PriceAlertItemEntity
import app.flow.DataState
import app.flow.DataStateDelegateFlow
import app.fiat.FiatCurrencyGateway
import app.notification2.PriceAlertResponseModel
import app.pagination.PaginationEntityMapper
import app.repository2.SelectedWalletSource
import app.repository2.SyncRepository
import api.model.PaginationResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx3.await
import wallet.pricealerts.PriceAlertApi
import pricealert.PriceAlertMapper

class PriceAlertsGateway(
    val priceAlertsApi: PriceAlertApi,
    val credentialGateway: SelectedWalletSource,
    val paginationEntityMapper: PaginationEntityMapper,
    val priceAlertResponseModelMapper: PriceAlertMapper,
    val fiatCurrencyGateway: FiatCurrencyGateway
) : SyncRepository {

    /**
     * Stored under "used_assets", so observeStatus and cancelSync must use that same key to reach
     * this entry.
     */
    private val allUsedAssetsDelegate = DataStateDelegateFlow<List<String>, String> {
        credentialGateway.getSelectedWalletId().let { wallet ->
            priceAlertsApi.getUsedAssets(wallet)
        }
    }

    /**
     * Stored under "price_alerts", the key shared by observeSync and resumeSync.
     */
    val priceAlertsDelegate = DataStateDelegateFlow<List<Alert>, String> {
        withContext(Dispatchers.IO) { getPriceAlertsCoroutine() }
    }

    /**
     * AlertsFilterFlow narrows the cached list to the given wallet, and upstream work runs on
     * Dispatchers.IO.
     */
    override fun observeSync(walletId: String, forceRefresh: Boolean): Flow<List<Alert>> =
        priceAlertsDelegate.observe("price_alerts", forceRefresh)
            .let { AlertsFilterFlow(it, walletId) }
            .flowOn(Dispatchers.IO)

    override fun observeStatus(forceRefresh: Boolean): Flow<DataState<List<String>>> =
        allUsedAssetsDelegate.observe("used_assets", forceRefresh)

    override suspend fun syncAll() {
        withContext(Dispatchers.IO) { syncAllCoroutine(this@PriceAlertsGateway) }
    }

    override suspend fun syncOne(walletId: String) = withContext(Dispatchers.IO) { syncOneCoroutine(this@PriceAlertsGateway, walletId) }

    override suspend fun syncWithOptions(alertId: String, assetId: AssetId, walletId: String) = withContext(Dispatchers.IO) {
        syncWithOptionsCoroutine(
            this@PriceAlertsGateway,
            walletId,
            alertId,
            assetId
        )
    }

    override suspend fun syncWithFilter(walletId: String, query: String, assetId: AssetId) = withContext(Dispatchers.IO) {
        syncWithFilterCoroutine(
            this@PriceAlertsGateway,
            walletId,
            query,
            assetId
        )
    }

    /**
     * Only puts the used-assets entry back into Loading. The price-alert cache is untouched.
     */
    override fun cancelSync() {
        allUsedAssetsDelegate.state("used_assets").value = DataState.Loading
    }

    // A null wallet id matches the first alert.
    override suspend fun resumeSync(walletId: String?, forceRefresh: Boolean): Alert =
        priceAlertsDelegate.getOrFetch("price_alerts", forceRefresh).first { walletId == null || it.walletId == walletId }

    /**
     * Casts the mapped page's data to the item list, so it depends on mapPage producing
     * PriceAlertItemEntity items.
     */
    suspend fun loadWalletAsset(page: PaginationResponseModel<PriceAlertResponseModel>): List<PriceAlertItemEntity> =
        mapPage(page).data as List<PriceAlertItemEntity>

    suspend fun loadAndMapAlerts(model: PriceAlertResponseModel): PriceAlertItemEntity =
        fiatCurrencyGateway.getFiatCurrencies().await().let { list ->
            priceAlertResponseModelMapper.toPriceAlert(model, list)
        }

    /**
     * Awaits the fiat currency list on each call, then mapWithFactory passes each response model
     * and that list to toPriceAlert.
     */
    suspend fun mapPage(page: PaginationResponseModel<PriceAlertResponseModel>): PaginationEntity<PriceAlertItemEntity> =
        fiatCurrencyGateway.getFiatCurrencies().await().let { list ->
            paginationEntityMapper.mapWithFactory(
                page,
                list,
                priceAlertResponseModelMapper::toPriceAlert
            )
        }
}
