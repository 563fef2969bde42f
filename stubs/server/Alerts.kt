// Stands in for the app server's alerts and inbox: each wallet's price alerts (an asset's price in a
// fiat currency crossing a target) and balance alerts (the worth of its assets, or of all it holds,
// crossing a target), stored, listed, edited and deleted; its notifications are made from them (an
// alert whose target the price or worth crossed since it was set, once) and from the ledger (a
// transfer received at an address one of its accounts reported), and are listed by kind and read.
package server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

internal class Alerts(private val wallets: Wallets, private val market: Market) {

    private val priceAlerts = HashMap<String, MutableList<JsonObject>>()
    private val balanceAlerts = HashMap<String, MutableList<JsonObject>>()
    private val notifications = HashMap<String, MutableList<JsonObject>>()

    /** A notification to each wallet that holds the address [transfer] paid. */
    fun received(transfer: Transfer) {
        val asset = market.asset(transfer.asset) ?: return
        val amount = plain(BigDecimal(transfer.amount, asset.decimals))
        wallets.owners(transfer.network, transfer.to).forEach {
            notify(it, GENERAL, "Received $amount ${asset.coin.text("symbol")}", "From ${transfer.from} (${transfer.hash})", asset.code)
        }
    }

    fun forget(walletId: String) = listOf(priceAlerts, balanceAlerts, notifications).forEach { it.remove(walletId) }

    private fun notify(walletId: String, type: String, title: String, text: String, asset: String?) {
        notifications.getOrPut(walletId) { ArrayList() }.add(0, obj(
            "_id" to newId(), "type" to type, "title" to title, "text" to text, "createdAt" to System.currentTimeMillis(),
            "read" to false, "link" to null, "asset" to asset, "icons" to emptyList<Any>()
        ))
    }

    /** The price of [asset] in [fiat] now. */
    private fun price(asset: String, fiat: String) =
        BigDecimal(plain((market.usd(asset) * market.rate(fiat)).setScale(8, RoundingMode.HALF_EVEN)))

    /** The worth of what [alert] watches in its wallet, in its fiat currency, now. */
    private fun worth(walletId: String, alert: JsonObject): BigDecimal {
        val assets = alert.getAsJsonArray("assets")?.map { it.asString }?.takeUnless { alert.get("total_balance")?.asBoolean == true }
        return (wallets.worth(walletId, assets = assets) * market.rate(alert.text("fiat") ?: "USD")).setScale(2, RoundingMode.HALF_EVEN)
    }

    /** Fires each alert of [walletId] whose target was crossed since it was set. */
    private fun check(walletId: String) {
        fun fire(alert: JsonObject, now: BigDecimal, type: String, what: String) {
            val target = alert.text("target_price")?.toBigDecimalOrNull() ?: return
            val rising = target >= alert.get("starting_price").asBigDecimal
            if (alert.get("fired")?.asBoolean == true || (if (rising) now < target else now > target)) return
            alert.addProperty("fired", true)
            notify(walletId, type, "$what is ${if (rising) "above" else "below"} ${plain(target)} ${alert.text("fiat")}", "It is now ${plain(now)}", alert.text("asset"))
        }
        priceAlerts[walletId].orEmpty().forEach {
            fire(it, price(it.text("asset")!!, it.text("fiat")!!), PRICE, market.asset(it.text("asset")!!)?.coin?.text("symbol") ?: it.text("asset")!!)
        }
        balanceAlerts[walletId].orEmpty().forEach { fire(it, worth(walletId, it), BALANCE, "Your balance") }
    }

    /** [body]'s alert, stored in [list] for [walletId] (as [id], when it replaces one), starting from [starting]. */
    private fun store(list: MutableList<JsonObject>, walletId: String, id: String?, body: JsonObject, starting: (JsonObject) -> BigDecimal): JsonObject {
        val old = list.firstOrNull { it.text("_id") == id }
        if (id != null && old == null) refuse(404, "No alert $id in $walletId")
        val now = iso(System.currentTimeMillis())
        val alert = (old?.deepCopy() ?: obj("_id" to newId(), "wallet_id" to walletId, "createdAt" to now, "fiat" to "USD")).apply {
            body.entrySet().forEach { (key, value) -> add(key, value) }
            addProperty("updatedAt", now)
            addProperty("fired", false)
        }
        alert.addProperty("starting_price", starting(alert).toDouble())
        if (old != null) list[list.indexOf(old)] = alert else list.add(alert)
        return alert
    }

    private fun remove(list: MutableList<JsonObject>?, id: String): JsonObject =
        list?.firstOrNull { it.text("_id") == id }?.also { list.remove(it) } ?: refuse(404, "No alert $id")

    private fun listing(c: Call, list: List<JsonObject>) =
        page(list, c.query("page")?.toInt() ?: 1, c.query("pageSize")?.toInt() ?: 20)

    fun routes(r: Routes) {
        r.on("GET", "/wallets/{wallet_id}/price-alerts") { c -> check(c.path("wallet_id")); listing(c, priceAlerts[c.path("wallet_id")].orEmpty()) }
        r.on("GET", "/wallets/{wallet_id}/price-alerts/used-assets") { c -> priceAlerts[c.path("wallet_id")].orEmpty().mapNotNull { it.text("asset") }.distinct() }
        for ((method, path) in listOf("POST" to "/wallets/{wallet_id}/price-alerts", "PUT" to "/wallets/{wallet_id}/price-alerts/{id}")) {
            r.on(method, path) { c ->
                val walletId = c.path("wallet_id")
                val body = c.json
                body.text("asset")?.let { market.usd(it) }
                store(priceAlerts.getOrPut(walletId) { ArrayList() }, walletId, c.params["id"], body) { price(it.text("asset")!!, it.text("fiat")!!) }
            }
        }
        r.on("DELETE", "/wallets/{wallet_id}/price-alerts/{id}") { c -> remove(priceAlerts[c.path("wallet_id")], c.path("id")) }

        r.on("GET", "/wallets/{wallet_id}/wallet-alerts") { c -> check(c.path("wallet_id")); listing(c, balanceAlerts[c.path("wallet_id")].orEmpty()) }
        for ((method, path) in listOf("POST" to "/wallets/{wallet_id}/wallet-alerts", "PUT" to "/wallets/{wallet_id}/wallet-alerts/{id}")) {
            r.on(method, path) { c ->
                val walletId = c.path("wallet_id")
                store(balanceAlerts.getOrPut(walletId) { ArrayList() }, walletId, c.params["id"], c.json) { worth(walletId, it) }
            }
        }
        r.on("DELETE", "/wallets/{wallet_id}/wallet-alerts/{id}") { c -> remove(balanceAlerts[c.path("wallet_id")], c.path("id")) }

        r.on("GET", "/wallets/{wallet_id}/notifications") { c ->
            check(c.path("wallet_id"))
            val read = c.query("read")?.toBoolean()
            listing(c, notifications[c.path("wallet_id")].orEmpty().filter {
                it.text("type") == (c.query("type") ?: GENERAL) && (read == null || it.get("read").asBoolean == read)
            })
        }
        r.on("PUT", "/wallets/{wallet_id}/notifications/{id}/read") { c ->
            val notification = notifications[c.path("wallet_id")].orEmpty().firstOrNull { it.text("_id") == c.path("id") } ?: refuse(404, "No notification ${c.path("id")}")
            notification.apply { addProperty("read", true) }
        }
    }

    private companion object {
        const val GENERAL = "general"
        const val BALANCE = "wallet-alerts"
        const val PRICE = "price-alerts"
    }
}
