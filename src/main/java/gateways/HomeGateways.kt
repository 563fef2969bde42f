package gateways

import common.LoadableData
import io.reactivex.rxjava3.core.Observable
import notifications.Notification

/** The inbox: a loading value first, then the loaded notifications; [force] skips the cache. */
interface NotificationsGateway {
    fun observeNotifications(force: Boolean): Observable<LoadableData<Notification>>
}

/** Reloads the price alerts from the server; [force] skips the cache. Returns the alerts' asset ids. */
interface PriceAlertsGateway {
    suspend fun refreshPriceAlerts(force: Boolean): List<String>
}

/** Which crypto operations (buy, sell, swap) each asset offers. */
interface AvailableCryptoOperationGateway
