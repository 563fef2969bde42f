package alerts

import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.Flow

/** The user's price and balance alerts. */
interface AlertsInteractor {
    val alertsGateway: AlertsGateway
}

/** The stored alerts and the alert messages not yet read. */
interface AlertsGateway {
    fun observePriceAlerts(): Flowable<List<String>>

    fun observeBalanceAlerts(): Flowable<List<String>>

    /** The number of unread alert messages. */
    fun observeMessages(): Flow<Int>
}
