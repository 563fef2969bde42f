/*
 * Implements BalanceAlertGateway on top of the remote alert API. Most operations first resolve the
 * current wallet id through walletIdSource. They then pass it to one function object that builds
 * the balanceAlertApi call and another that maps the reply to a BalanceAlert. The full alert list
 * is cached by allBalanceAlertDelegate under the key "balance_alerts". observeAssets reads that
 * key and reset clears it, so both must use the same key.
 */
package app.alerts.data

import wallet.alerts.api.WalletAlertApi as BalanceAlertApi
import alertmapper.BalanceAlertItemEntityMapper
import app.alerts.data.AssetsGateway
import cache.CachedDataDelegate
import result.DataState
import created.CreatedAlertMapper
import app.fiat.FiatCurrencyGateway
import app.alerts.data.BalanceAlertGateway
import app.repository2.SelectedWalletSource as CredentialGateway
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import lookup.AlertByIdFunction
import mapper.BalanceAlertAssetEntityMapper
import model.BalanceAlert
import app.alerts.AssetId as NotificationSettings
import app.pagination.PaginationEntityMapper
import results.AlertResultMapper
import rx.scheduleSingle
import rx.zipFlatMap
import supplier.WalletIdSupplier
import updates.UpdatedAlertMapper

class BalanceAlertDataGateway(
    val balanceAlertApi: BalanceAlertApi,
    val assetsGateway: AssetsGateway,
    val credentialGateway: CredentialGateway,
    balanceAlertItemEntityMapper: BalanceAlertItemEntityMapper,
    val balanceAlertAssetEntityMapper: BalanceAlertAssetEntityMapper,
    paginationEntityMapper: PaginationEntityMapper,
    val fiatCurrencyGateway: FiatCurrencyGateway
) : BalanceAlertGateway {

    // Loads all alerts of the current wallet when the cache asks for them.
    val allBalanceAlertDelegate = CachedDataDelegate<List<BalanceAlert>, String> {
        // await turns the Rx chain into a suspending call, so a failure in the wallet id lookup or
        // the API call is thrown into the cache delegate.
        walletId().flatMap(WalletIdToAlertsFlow(this@BalanceAlertDataGateway)).await()
    }

    val walletIdSource = WalletIdSupplier(this, 2)

    /**
     * Typed view of walletIdSource, used as the first step of the wallet-scoped operations below.
     */
    @Suppress("UNCHECKED_CAST")
    private fun walletId(): Single<String> = walletIdSource.invoke() as Single<String>

    override fun createTransaction(
        amount: Double,
        assetList: Boolean,
        fiatCurrency: NotificationSettings,
        ownerTxSet: ArrayList<String>
    ): io.reactivex.rxjava3.core.Single<BalanceAlert> {
        // Only the first currency emitted is used; if the source ends without one, firstOrError
        // fails the creation with NoSuchElementException.
        val currentFiatCurrency = fiatCurrencyGateway.observeCurrentFiatCurrency()
        // The currency and wallet id go together to BalanceAlertRequestBuilder, which builds and
        // sends the creation body.
        val created = zipFlatMap(
            currentFiatCurrency.firstOrError(),
            walletId(),
            BalanceAlertRequestBuilder(this, ownerTxSet, amount, assetList, fiatCurrency)
        )
        return scheduleSingle(created.map(CreatedAlertMapper(this, 9)))
    }

    override fun signMessage(alertId: String, id: Boolean): io.reactivex.rxjava3.core.Single<BalanceAlert> {
        // Unlike the other calls, this one starts from a coroutine block run by rxSingle rather
        // than from the wallet id.
        return rxSingle(block = AlertStateBlock(this, id)).map(AlertIdMapper(alertId, 0))
    }

    override fun reset() {
        // Puts the cached list for the same key that observeAssets reads back to DataState.Idle.
        allBalanceAlertDelegate.stateFor("balance_alerts").value = DataState.Idle
    }

    override fun getSession(id: String): io.reactivex.rxjava3.core.Single<result.OperationResult<BalanceAlert>> {
        val alert = walletId().flatMap(AlertByIdFunction(this, id))
        return alert.map(AlertResultMapper(this, 9))
    }

    override fun buildRequest(
        address: String,
        keyInfo: Double,
        memo: Boolean,
        performTransaction: NotificationSettings,
        assetIds: ArrayList<String>
    ): io.reactivex.rxjava3.core.Single<BalanceAlert> {
        val updated = walletId().flatMap(UpdateAlertRequestBuilder(this, address, assetIds, keyInfo, memo, performTransaction))
        return updated.map(UpdatedAlertMapper(this, 6))
    }

    override fun observeAssets(refreshAlerts: Boolean): Flow<DataState<List<BalanceAlert>>> =
        allBalanceAlertDelegate.observe("balance_alerts", refreshAlerts)

}
