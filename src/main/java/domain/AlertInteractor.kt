package domain

import app.alerts.AssetId
import app.alerts.data.BalanceAlertGateway
import io.reactivex.rxjava3.core.Single
import model.BalanceAlert

/** The selected wallet's balance alerts ([repository]) and what the user changes in them. */
class AlertInteractor(val repository: BalanceAlertGateway) {

    /** Sends [alert] with its push message turned on or off ([push]); gives the alert the server keeps. */
    fun switchPush(alert: BalanceAlert, push: Boolean): Single<BalanceAlert> =
        repository.buildRequest(alert.id, alert.targetPrice.toDouble(), alert.totalBalance, AssetId(push), ArrayList(alert.assets))
}
