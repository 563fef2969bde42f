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

    // Every type goes through the notifications endpoint, asked by its key.
    override fun apply(walletId: String): Single<*> =
        gateway.notificationsApi.getNotificationPage(walletId, type.key, null, page, pageSize)
}
