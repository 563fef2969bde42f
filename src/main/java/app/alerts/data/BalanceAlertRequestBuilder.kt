/*
 * Builds the JSON body for creating a balance alert from the constructor arguments and the zipped
 * fiat currency. It sends the body with the wallet id through the gateway's balanceAlertApi and
 * hands the reply to CreateAlertResponseHandler.
 */
package app.alerts.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import currency.FiatCurrency
import app.alerts.AssetId as NotificationSettings

class BalanceAlertRequestBuilder(
    val requestBody: BalanceAlertDataGateway,
    val someString: ArrayList<String>,
    val someDouble: Double,
    val someBool: Boolean,
    val someObject: NotificationSettings,
) : io.reactivex.rxjava3.functions.BiFunction<FiatCurrency, String, Any> {

    override fun apply(t1: FiatCurrency, t2: String): Any {
        val balanceAlertApi = requestBody.balanceAlertApi
        val body = JsonObject()
        val assets = JsonArray()
        for (asset in someString) {
            assets.add(asset)
        }
        // For assets ["a","b"], 1.5 and false, the body becomes
        // {"assets":["a","b"],"target_price":1.5,"total_balance":false,...}; an empty list still
        // sends "assets":[].
        body.add("assets", assets)
        body.addProperty("target_price", someDouble)
        body.addProperty("total_balance", someBool)
        body.addProperty("fiat", t1.code())
        val notifications = JsonObject()
        notifications.addProperty("push", someObject.push)
        body.add("notifications", notifications)
        val request = balanceAlertApi.createAlert(t2, body)
        return request.flatMap(CreateAlertResponseHandler(requestBody))
    }
}
