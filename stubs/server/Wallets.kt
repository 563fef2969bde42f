// Stands in for the app server's wallet service: each wallet's settings (configuration, push flags,
// limits), the addresses and public keys its accounts report, its custom tokens and the transactions
// it reports, kept by wallet id; its limits with what it sent today, its current balances and its
// balance history are worked out from the ledger's balances of its addresses at the market's
// prices. Accounts connect with an e-mail and password (the first connect of an e-mail signs it up);
// a customer's deletion forgets all that is kept under its id.
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class Wallets(private val chains: Chains, private val market: Market) {

    /** Forgets what else is kept under a customer's id (the alerts and notifications). */
    var forget: (String) -> Unit = {}

    private val configs = HashMap<String, JsonObject>()
    /** Each wallet's accounts' addresses: wallet id -> account id -> (network, address). */
    private val addresses = HashMap<String, HashMap<Int, List<Pair<String, String>>>>()
    private val publicKeys = HashMap<String, HashMap<Int, List<String>>>()
    private val tokens = HashMap<String, MutableSet<String>>()
    private val reports = HashMap<String, MutableList<JsonElement>>()
    /** The connected accounts: e-mail -> (the password's hash, the session token). */
    private val accounts = HashMap<String, Pair<String, String>>()

    /** The wallets whose accounts hold [address] on [network]. */
    fun owners(network: String, address: String): List<String> =
        addresses.filterValues { accounts -> accounts.values.flatten().any { it.first == network && it.second.equals(address, ignoreCase = true) } }.keys.toList()

    /** What the wallet [walletId] holds ([assets] only, when given) at [time], by asset code, in the assets' smallest units. */
    private fun holdings(walletId: String, time: Long = Long.MAX_VALUE, assets: List<String>? = null): Map<String, BigDecimal> =
        addresses[walletId].orEmpty().values.flatten().flatMap { (network, address) -> chains.holdings(network, address, time).entries }
            .filter { assets == null || it.key in assets }
            .groupBy({ it.key }, { BigDecimal(it.value, market.asset(it.key)!!.decimals) }).mapValues { (_, amounts) -> amounts.sumOf { it } }

    /** The worth in US dollars of what the wallet holds ([assets] only, when given) at [time]. */
    fun worth(walletId: String, time: Long = Long.MAX_VALUE, assets: List<String>? = null): BigDecimal =
        holdings(walletId, time, assets).entries.sumOf { (code, amount) -> amount * market.usd(code, time) }.setScale(2, RoundingMode.HALF_EVEN)

    private fun config(walletId: String) = configs[walletId] ?: refuse(404, "Wallet $walletId not found")

    fun routes(r: Routes) {
        r.on("GET", "/wallets/{wallet_id}") { c -> config(c.path("wallet_id")) }
        // A new wallet starts with no coins, US dollars, the server's time zone and language, and every push on.
        val create: (Call) -> Any? = { c ->
            obj("configuration" to obj("coins" to emptyList<Any>(), "fiat_currency" to "USD", "timezone" to TimeZone.getDefault().id,
                "lang" to Locale.getDefault().toLanguageTag()), "pushes" to obj("transaction" to true, "purchase" to true, "exchange" to true))
                .also { configs[c.json.text("id") ?: refuse(422, "No wallet id")] = it }
        }
        r.on("POST", "/wallets", create)
        r.on("POST", "/wallets/", create)
        r.on("PUT", "/wallets/{wallet_id}") { c -> config(c.path("wallet_id")).apply { c.json.entrySet().forEach { (key, value) -> add(key, value) } } }
        r.on("DELETE", "/wallets/{wallet_id}") { c -> configs.remove(c.path("wallet_id")) ?: refuse(404, "Wallet ${c.path("wallet_id")} not found") }
        r.on("GET", "/wallets/{wallet_id}/limit") { c ->
            val walletId = c.path("wallet_id")
            val limits = config(walletId).getAsJsonObject("limits") ?: JsonObject()
            val midnight = System.currentTimeMillis() / DAY * DAY
            val sent = addresses[walletId].orEmpty().values.flatten().flatMap { (network, address) -> chains.sent(network, address, midnight) }
                .sumOf { BigDecimal(it.amount, market.asset(it.asset)!!.decimals) * market.usd(it.asset) }
            obj("send" to obj("daily" to limits.getAsJsonObject("send")?.get("daily"), "sent_today_usd" to sent.setScale(2, RoundingMode.HALF_EVEN)),
                "buy" to limits.get("buy"), "withdraw" to limits.get("withdraw"))
        }
        r.on("POST", "/wallets/{wallet_id}/transactions") { c ->
            reports.getOrPut(c.path("wallet_id")) { ArrayList() } += c.json
            obj("reported" to reports.getValue(c.path("wallet_id")).size)
        }
        r.on("POST", "/wallets/{wallet_id}/ptoken/{token}") { c ->
            obj("tokens" to tokens.getOrPut(c.path("wallet_id")) { LinkedHashSet() }.apply { add(c.path("token")) })
        }
        r.on("DELETE", "/wallets/{wallet_id}/ptoken/{token}") { c ->
            val held = tokens[c.path("wallet_id")]
            if (held == null || !held.remove(c.path("token"))) refuse(404, "No token ${c.path("token")} in ${c.path("wallet_id")}")
            obj("tokens" to held)
        }
        r.on("POST", "/wallets/v2/{walletId}/{accountId}/update-btc-like-addresses") { c ->
            val body = c.json
            val network = body.text("network")?.let { name -> market.asset(name.lowercase())?.network ?: name.lowercase() } ?: "bitcoin"
            val listed = body.getAsJsonArray("addresses").map { if (it.isJsonObject) it.asJsonObject.text("address")!! else it.asString }
            addresses.getOrPut(c.path("walletId")) { HashMap() }[c.path("accountId").toInt()] = listed.map { network to it }
            obj("addresses" to listed.size)
        }
        r.on("POST", "/wallets/v2/{walletId}/{accountId}/update-public-keys") { c ->
            val keys = c.json.getAsJsonArray("public_keys").map { it.asString }
            publicKeys.getOrPut(c.path("walletId")) { HashMap() }[c.path("accountId").toInt()] = keys
            obj("public_keys" to keys.size)
        }
        r.on("GET", "/wallets/v2/{walletId}/current-balances") { c ->
            addresses[c.path("walletId")].orEmpty().map { (account, held) ->
                obj("accountId" to account, "timestamp" to iso(System.currentTimeMillis()), "pending" to false,
                    "balances" to held.flatMap { (network, address) ->
                        chains.holdings(network, address).map { (code, amount) ->
                            val value = BigDecimal(amount, market.asset(code)!!.decimals)
                            obj("assetId" to code, "identificator" to address, "amountRaw" to amount.toString(),
                                "amountUsd" to plain((value * market.usd(code)).setScale(2, RoundingMode.HALF_EVEN)))
                        }
                    })
            }
        }
        r.on("GET", "/wallets/{wallet_id}/balance/history") { c ->
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val start = format.parse(c.query("start") ?: refuse(422, "No start")).time
            val end = format.parse(c.query("end") ?: refuse(422, "No end")).time
            val step = maxOf(DAY, (end - start) / 60)
            (start..end step step).map { time ->
                obj("timestamp" to iso(time), "amount_usd" to worth(c.path("wallet_id"), time),
                    "balances" to if (c.query("full") == "true") holdings(c.path("wallet_id"), time).map { obj("assetId" to it.key, "amount" to plain(it.value)) } else emptyList())
            }
        }
        r.on("POST", "/account/connect") { c ->
            val body = c.json
            val email = body.text("email")?.lowercase() ?: refuse(422, "No e-mail")
            val password = hex(sha256((body.text("password") ?: refuse(422, "No password")).toByteArray()))
            val account = accounts.getOrPut(email) { password to newId() }
            if (account.first != password) refuse(401, "unauthorized")
            obj("token" to account.second)
        }
        r.on("DELETE", "/proxy/customer-io/{identifier}") { c ->
            val id = c.path("identifier")
            listOf(configs, addresses, publicKeys, tokens, reports).forEach { it.remove(id) }
            forget(id)
            obj("deleted" to id)
        }
    }

    private companion object {
        const val DAY = 86_400_000L
    }
}
