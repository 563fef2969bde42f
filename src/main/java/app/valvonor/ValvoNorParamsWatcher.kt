package app.valvonor

import androidx.core.app.NotificationManagerCompat
import app.alerts.data.PriceAlertsGateway
import firebase.FirebaseDataProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.asObservable
import result.OperationResult
import tracking.AlertsState

/**
 * What the in-app messaging module is told about the user, built by ValvoNorParamsMapper: the
 * Firebase installation id, the user's id, whether the app may notify and whether a price alert is
 * set (the price alerts' status holds a non-empty list), again on each change of that status.
 */
class ValvoNorParamsWatcher(
    private val firebaseDataProvider: FirebaseDataProvider,
    private val userId: Single<String>,
    private val notifications: NotificationManagerCompat,
    private val priceAlertsGateway: PriceAlertsGateway
) {
    fun observeParams(): Observable<AlertsState> {
        val installationId = firebaseDataProvider.fetchData()
            .map<OperationResult<Any?>> { OperationResult.Success(it) }
            .onErrorReturn { OperationResult.Failure(it) }
        val hasAlerts = priceAlertsGateway.observeStatus(false).asObservable()
            .map { it is app.flow.DataState.Data && it.value.isNotEmpty() }
        return Single.zip(installationId, userId) { id, user -> id to user }.flatMapObservable { (id, user) ->
            hasAlerts.map { ValvoNorParamsMapper.apply(id, user, notifications.areNotificationsEnabled(), it) }
        }
    }
}
