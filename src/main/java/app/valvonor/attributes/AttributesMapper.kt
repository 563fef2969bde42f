package app.valvonor.attributes

import app.home.ui.MainViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import tracking.AlertsState

/** The identified user's attributes for the in-app module: signed in, transaction pushes on, a price alert set. */
class AttributesMapper(viewModel: MainViewModel) : Function<AlertsState, Single<Map<String, Any>>> {
    override fun apply(params: AlertsState): Single<Map<String, Any>> = Single.just(
        mapOf(
            "authenticated" to params.authenticated,
            "tx_notifications_enabled" to params.txNotificationsEnabled,
            "has_price_alert" to params.hasPriceAlert
        )
    )
}
