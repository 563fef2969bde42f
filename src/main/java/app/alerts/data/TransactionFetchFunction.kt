package app.alerts.data

import app.alerts.AlertType
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single

/**
 * Builds one page request for one alert type from a wallet id; the response type is left
 * unchecked.
 */
class TransactionFetchFunction(
    private val type: AlertType,
    private val gateway: NotificationsGateway,
    private val page: Int,
    private val pageSize: Int,
) : ThrowingFunction<String, Single<*>> {

    // Wallet alerts have their own endpoint; every other type goes through the generic one.
    override fun apply(walletId: String): Single<*> = when (type) {
        AlertType.WALLET -> gateway.notificationsApi.getWalletAlerts(walletId, type.key, page, pageSize)
        else -> gateway.notificationsApi.getAlerts(walletId, type.key, page, pageSize)
    }
}
