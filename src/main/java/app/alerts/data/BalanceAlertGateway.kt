package app.alerts.data

import app.alerts.AssetId
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import model.BalanceAlert
import result.DataState
import result.OperationResult

/** The selected wallet's balance alerts on the app's server (see [BalanceAlertDataGateway]). */
interface BalanceAlertGateway {

    /** Creates an alert on [ownerTxSet] (or the total balance when [assetList]) at [amount] in the current fiat. */
    fun createTransaction(amount: Double, assetList: Boolean, fiatCurrency: AssetId, ownerTxSet: ArrayList<String>): Single<BalanceAlert>

    /** The alert [alertId] of the loaded list, loaded again first when [id]. */
    fun signMessage(alertId: String, id: Boolean): Single<BalanceAlert>

    /** Forgets the loaded alerts, so the next observer loads them again. */
    fun reset()

    /** The alert [id] of the selected wallet, or a failure when it has none such. */
    fun getSession(id: String): Single<OperationResult<BalanceAlert>>

    /** Replaces the alert [address] with these values. */
    fun buildRequest(
        address: String,
        keyInfo: Double,
        memo: Boolean,
        performTransaction: AssetId,
        assetIds: ArrayList<String>
    ): Single<BalanceAlert>

    /** The alerts, loaded when nothing is loaded yet or when [refreshAlerts]; again on every change. */
    fun observeAssets(refreshAlerts: Boolean): Flow<DataState<List<BalanceAlert>>>
}
