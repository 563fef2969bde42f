package app.alerts.data

import app.alerts.AssetId
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import model.BalanceAlert

/**
 * Sends the new values of alert [alertId] of the wallet it is given: [assets] (or the total
 * balance when [totalBalance]), [targetPrice] and [notifications]; gives the alert the server keeps.
 */
class UpdateAlertRequestBuilder(
    val gateway: BalanceAlertDataGateway,
    val alertId: String,
    val assets: ArrayList<String>,
    val targetPrice: Double,
    val totalBalance: Boolean,
    val notifications: AssetId,
) : Function<String, Single<BalanceAlert>> {

    override fun apply(t: String): Single<BalanceAlert> {
        // The same field names as the create request.
        val body = JsonObject()
        val list = JsonArray()
        assets.forEach { list.add(it) }
        body.add("assets", list)
        body.addProperty("target_price", targetPrice)
        body.addProperty("total_balance", totalBalance)
        val push = JsonObject()
        push.addProperty("push", notifications.push)
        body.add("notifications", push)
        return gateway.balanceAlertApi.updateAlert(t, alertId, body).flatMap(CreateAlertResponseHandler(gateway))
    }
}
