// Stands in for the app server's market, pay and exchange services: the coins, their US dollar
// prices and daily price history, the fiat rates, the assets each coin has on each network and the
// networks' block explorers come from market.json, and so does the app's asset list (each asset as the app's
// assets table keeps it: its network's family from "families", a token under its network's coin); prices in a fiat
// currency, 24-hour changes, buy offers (per provider: its spread and fee from market.json; the limits, one pair for
// every provider, from its "buy_limits_usd", which the buy form shows too) and exchange rates (the pay/changelly price
// call asked for a crypto currency given) are worked out from them and the amount asked; buy orders, rates and
// exchange orders (the pay/changelly order call on a rate) are kept with their status. Each exchange order gets a
// deposit address of its own, made from the exchange's deposit address on its network and the order's id; the order
// is finished once the ledger shows that address paid, and the exchange then pays out on the ledger.
package server

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

internal class Market(private val data: DataFile) {

    lateinit var chains: Chains

    /** An asset of a coin on a network: [code] is what the app calls it ("usdt_trc20"); [contract] is a token's contract or mint. */
    class Asset(val code: String, val coin: JsonObject, val network: String, val contract: String?, val decimals: Int, val chainId: Long?)

    private val buyOrders = ArrayList<JsonObject>()
    private val quotes = HashMap<String, JsonObject>()
    private val orders = LinkedHashMap<String, JsonObject>()

    private fun coins(): List<JsonObject> = data.json().objects("coins")

    fun assets(): List<Asset> = coins().flatMap { coin ->
        coin.objects("assets").map {
            Asset(it.text("code")!!, coin, it.text("network")!!, it.text("contract"), it.get("decimals").asInt, it.get("chain_id")?.asLong)
        }
    }

    fun asset(code: String): Asset? = assets().firstOrNull { it.code == code }

    fun assetOn(network: String, contract: String?): Asset? =
        assets().firstOrNull { it.network == network && it.contract.equals(contract, ignoreCase = true) }

    /** The coin of id [id], or of the asset [id]. */
    private fun coin(id: String): JsonObject =
        coins().firstOrNull { it.text("id") == id } ?: asset(id)?.coin ?: refuse(404, "No coin $id here")

    /** The coin's US dollar prices: its daily history (oldest first, the last a day ago) and now, with their times. */
    private fun history(coin: JsonObject): List<Pair<Long, BigDecimal>> {
        val now = System.currentTimeMillis()
        val days = coin.getAsJsonArray("history").map { it.asBigDecimal }
        return days.mapIndexed { i, price -> now - (days.size - i) * DAY to price } + (now to coin.get("price").asBigDecimal)
    }

    /** The US dollar price of the asset or coin [id] at [time]. */
    fun usd(id: String, time: Long = Long.MAX_VALUE): BigDecimal =
        history(coin(id)).let { points -> points.lastOrNull { it.first <= time } ?: points.first() }.second

    private fun fiat(code: String): JsonObject =
        data.json().objects("fiat").firstOrNull { it.text("code").equals(code, ignoreCase = true) } ?: refuse(400, "No fiat currency $code here")

    /** How much of the fiat [code] one US dollar buys. */
    fun rate(code: String): BigDecimal = fiat(code).get("rate").asBigDecimal

    private fun price(value: BigDecimal): BigDecimal = BigDecimal(plain(value.setScale(8, RoundingMode.HALF_EVEN)))

    /** The coin's change over 24 hours, in percent. */
    private fun change(coin: JsonObject): BigDecimal {
        val now = usd(coin.text("id")!!)
        val before = usd(coin.text("id")!!, System.currentTimeMillis() - DAY)
        return (now - before).multiply(BigDecimal(100)).divide(before, 2, RoundingMode.HALF_EVEN)
    }

    fun routes(r: Routes) {
        r.on("GET", "/rates/coins/list") { c ->
            val rate = rate(c.query("convert") ?: "USD")
            val all = coins().map {
                obj("id" to it.text("id"), "name" to it.text("name"), "symbol" to it.text("symbol"), "icon" to it.text("icon"),
                    "price" to price(it.get("price").asBigDecimal * rate), "price_change_24h" to change(it),
                    "asset_codes" to it.objects("assets").map { asset -> asset.text("code") })
            }
            obj("data" to all.drop(c.query("skip")?.toInt() ?: 0).take(c.query("limit")?.toInt() ?: all.size), "total" to all.size)
        }
        r.on("GET", "/rates/coins/{coin_id}/price") { c -> obj("price" to price(usd(c.path("coin_id")) * rate(c.query("convert") ?: "USD"))) }
        r.on("GET", "/rates/coins/{coin_id}/history") { c ->
            val rate = rate(c.query("convert") ?: "USD")
            val days = mapOf("day" to 1, "week" to 7, "month" to 30, "year" to 365)[c.query("period")] ?: Int.MAX_VALUE
            val since = System.currentTimeMillis() - days.toLong() * DAY
            history(coin(c.path("coin_id"))).filter { it.first >= since }.map { obj("time" to it.first, "price" to price(it.second * rate)) }
        }
        r.on("POST", "/rates/fiat") { c ->
            obj("items" to data.json().objects("fiat").drop(c.json.get("skip")?.asInt ?: 0).map {
                obj("currency" to it.text("code"), "symbol" to it.text("symbol"), "rate" to it.get("rate").asBigDecimal, "change" to it.get("change")?.asBigDecimal)
            })
        }
        r.on("POST", "/rates/coins/change24h") { c ->
            val request = c.json
            val yesterday = System.currentTimeMillis() - DAY
            val held = request.objects("coins").map { it.text("id")!! to it.get("amount").asBigDecimal }
            val now = held.sumOf { (id, amount) -> amount * usd(id) }
            val before = held.sumOf { (id, amount) -> amount * usd(id, yesterday) }
            obj("price_change" to price((now - before) * rate(request.text("convert") ?: "USD")),
                "percent_change" to if (before.signum() == 0) BigDecimal.ZERO else (now - before).multiply(BigDecimal(100)).divide(before, 2, RoundingMode.HALF_EVEN))
        }
        r.on("GET", "/assets") {
            val families = data.json().getAsJsonObject("families")
            assets().mapIndexed { index, it ->
                val parent = if (it.contract == null) "" else assets().first { coin -> coin.network == it.network && coin.contract == null }.code
                obj("id" to it.code, "name" to it.coin.text("name"), "shortName" to it.coin.text("symbol"), "decimals" to it.decimals,
                    "contract" to it.contract.orEmpty(), "family" to families.text(it.network), "category" to if (it.contract == null) "coin" else "token",
                    "lightLogo" to it.coin.text("icon"), "index" to index, "isCashback" to false, "evmChainId" to it.chainId,
                    "evmFamily" to it.network.takeIf { _ -> it.chainId != null }, "parentAssetId" to parent)
            }
        }
        r.on("GET", "/assets/atm") { data.json().getAsJsonArray("atm").map { it.asString }.filter { asset(it) != null } }
        r.on("GET", "/system/version") { c ->
            val app = data.json().getAsJsonObject("app")
            val latest = app.text("version")!!
            obj("has_update" to (version(c.query("version").orEmpty()) < version(latest)), "version" to latest, "url" to app.text("url"), "description" to app.text("description"))
        }
        // The explorer's page of a transaction of the asset, from the page of its network in market.json's "explorers".
        for (path in listOf("/explorers/{asset_id}/transactions/{hash}", "/explorers/{asset_id}/transactions/{hash}/status")) {
            r.on("GET", path) { c ->
                val asset = asset(c.path("asset_id")) ?: refuse(404, "No asset ${c.path("asset_id")} here")
                obj("url" to data.json().getAsJsonObject("explorers")?.text(asset.network)?.replace("{hash}", c.path("hash")))
            }
        }
        buy(r)
        exchange(r)
    }

    /** [text] ("1.12.3") as a number that orders versions. */
    private fun version(text: String): Long = text.split('.').take(3).map { it.filter(Char::isDigit).toLongOrNull() ?: 0 }
        .let { it + List(3 - it.size) { 0L } }.fold(0L) { acc, part -> acc * 100_000 + part }

    // ---------------------------------------------------------------- buying

    private fun providers() = data.json().objects("buy")

    /** The least ("min") or most ("max") US dollars a buy takes, the same for every provider. */
    private fun buyLimit(name: String): BigDecimal = data.json().getAsJsonObject("buy_limits_usd").get(name).asBigDecimal

    /** The asset bought as [symbol] on [network] (the coin's first network when none is named). */
    private fun bought(symbol: String, network: String?): Asset =
        assets().firstOrNull { it.coin.text("symbol").equals(symbol, true) && (network == null || it.network == network) }
            ?: refuse(404, "No $symbol on ${network ?: "any network"} here")

    /** [provider]'s offer of [asset] for [amount] of [fiat]: its rate and fee, or why it makes none. */
    private fun offer(provider: JsonObject, fiat: String, amount: BigDecimal, asset: Asset): JsonObject {
        val rate = rate(fiat)
        val min = buyLimit("min") * rate
        val max = buyLimit("max") * rate
        val price = usd(asset.code) * rate * (BigDecimal.ONE + provider.get("spread_percent").asBigDecimal.movePointLeft(2))
        val fee = (amount * provider.get("fee_percent").asBigDecimal.movePointLeft(2)).setScale(2, RoundingMode.HALF_UP)
        val offer = obj("provider_code" to provider.text("code"), "currency_from" to fiat, "currency_to" to asset.coin.text("symbol")!!.lowercase(),
            "payment_method" to provider.text("payment_method"), "amount_from" to plain(amount))
        if (amount < min || amount > max) {
            return offer.apply { addProperty("error_message", "The amount must be between ${plain(min.setScale(2, RoundingMode.UP))} and ${plain(max.setScale(2, RoundingMode.DOWN))} ${fiat.uppercase()}") }
        }
        return offer.apply {
            addProperty("amount_expected_to", plain((amount - fee).divide(price, asset.decimals, RoundingMode.DOWN)))
            addProperty("rate", plain(price.setScale(2, RoundingMode.HALF_UP)))
            addProperty("fee", plain(fee))
        }
    }

    private fun buy(r: Routes) {
        r.on("GET", "/pay/changelly/combined") {
            val fiats = data.json().objects("fiat").map { it.text("code")!! }
            obj("currencies" to assets().map {
                obj("code" to it.coin.text("symbol")!!.lowercase(), "name" to it.coin.text("name"), "network" to it.network, "icon" to it.coin.text("icon"))
            }, "fiats" to fiats.map { code ->
                obj("code" to code.lowercase(), "name" to Currency.getInstance(code).getDisplayName(Locale.ENGLISH), "symbol" to fiat(code).text("symbol"),
                    "icon" to "https://api.noone.io/static/pay/flags/$code.png", "min_amount" to plain(buyLimit("min") * rate(code)),
                    "max_amount" to plain(buyLimit("max") * rate(code)))
            })
        }
        r.on("POST", "/pay/changelly/price") { c ->
            val request = c.json
            if (request.has("network_from")) {
                val amount = request.text("amount_from")?.toBigDecimalOrNull() ?: refuse(422, "No amount")
                return@on rates(exchanged(request.text("currency_from"), request.text("network_from")), exchanged(request.text("currency_to"), request.text("network")), amount)
            }
            val amount = request.text("amount_from")?.toBigDecimalOrNull() ?: refuse(422, "No amount")
            val asset = bought(request.text("currency_to").orEmpty(), request.text("network"))
            providers().map { offer(it, request.text("currency_from").orEmpty(), amount, asset) }
        }
        r.on("POST", "/pay/changelly/order") { c ->
            if (c.form("rate_id") != null) return@on order(c)
            val request = c.json
            val provider = providers().firstOrNull { it.text("code") == request.text("provider_code") } ?: refuse(404, "No provider ${request.text("provider_code")}")
            val fiat = request.text("currency_from").orEmpty()
            val amount = request.text("amount_from")?.toBigDecimalOrNull() ?: refuse(422, "No amount")
            val asset = bought(request.text("currency_to").orEmpty(), request.text("network"))
            val offer = offer(provider, fiat, amount, asset)
            offer.text("error_message")?.let { refuse(422, it) }
            val id = newId()
            buyOrders += obj(
                "orderId" to id, "walletId" to request.text("wallet_id"), "address" to request.text("wallet_address"), "type" to "buy",
                "status" to "pending", "createdAt" to iso(System.currentTimeMillis()), "rate" to offer.text("rate"),
                "fee" to obj("amount" to offer.text("fee"), "currency" to fiat),
                "source" to obj("currency" to fiat, "amount" to plain(amount), "amountUsd" to plain(amount.divide(rate(fiat), 2, RoundingMode.HALF_UP))),
                "target" to obj("assetId" to asset.code, "shortName" to asset.coin.text("symbol"), "amount" to offer.text("amount_expected_to"),
                    "amountUsd" to plain(offer.get("amount_expected_to").asBigDecimal * usd(asset.code)))
            )
            obj("order_id" to id, "redirect_url" to provider.text("checkout")!!.replace("{id}", id))
        }
        r.on("GET", "/pay/orders") { c -> obj("orders" to buyOrders.filter { it.text("walletId") == c.query("walletId") }) }
    }

    // ---------------------------------------------------------------- exchanging

    private fun exchange() = data.json().getAsJsonObject("exchange")

    private fun exchanged(code: String): Asset = asset(code) ?: refuse(404, "No currency $code here")

    private fun units(amount: BigDecimal, asset: Asset): BigInteger = amount.movePointRight(asset.decimals).toBigInteger()

    /** [order] brought up to date: paid in once the ledger shows its deposit, then paid out; a fixed-rate order expires unpaid. */
    private fun update(order: JsonObject): JsonObject {
        if (order.text("status") != "waiting") return order
        val from = exchanged(order.text("from")!!)
        val used = orders.values.mapNotNull { it.text("payin_hash") }.toSet()
        val payin = chains.payments(from.code, order.text("payin_address")!!, order.get("created_at").asLong)
            .firstOrNull { it.hash !in used && it.amount >= units(order.get("amount_from").asBigDecimal, from) }
        if (payin != null) {
            val to = exchanged(order.text("to")!!)
            order.addProperty("payin_hash", payin.hash)
            order.addProperty("payout_hash", chains.credit(to.code, order.text("payout_address")!!, units(order.get("amount_to").asBigDecimal, to), "exchange ${order.text("id")}"))
            order.addProperty("status", "finished")
        } else if (order.get("expires_at").asLong in 1 until System.currentTimeMillis()) {
            order.addProperty("status", "expired")
        }
        return order
    }

    /** The currency [symbol] on [network], as the exchange's requests name it. */
    private fun exchanged(symbol: String?, network: String?): Asset =
        assets().firstOrNull { it.coin.text("symbol").equals(symbol, true) && it.network == network } ?: refuse(404, "No $symbol on $network here")

    /**
     * The providers' rates for [amount] of [from] in [to] (RateResponse): Changelly's floating rate ("changelly") and its
     * fixed rate ("changelly_fixed", held for quote_minutes), each SUCCESS, OUT_OF_RANGE outside the limits, or
     * PAIR_NOT_FOUND when both sides are one currency. Each rate is kept under its id for the order made on it.
     */
    private fun rates(from: Asset, to: Asset, amount: BigDecimal): List<JsonObject> {
        val now = System.currentTimeMillis()
        val min = exchange().get("min_usd").asBigDecimal.divide(usd(from.code), from.decimals, RoundingMode.UP)
        val max = exchange().get("max_usd").asBigDecimal.divide(usd(from.code), from.decimals, RoundingMode.DOWN)
        val fee = exchange().getAsJsonObject("network_fee_usd").get(to.network).asBigDecimal.divide(usd(to.code), to.decimals, RoundingMode.UP)
        return listOf("changelly" to "float", "changelly_fixed" to "fixed").map { (provider, type) ->
            val spread = BigDecimal.ONE - exchange().getAsJsonObject("spread_percent").get(type).asBigDecimal.movePointLeft(2)
            val rate = usd(from.code).multiply(spread).divide(usd(to.code), 8, RoundingMode.DOWN)
            val status = when {
                from.code == to.code -> "PAIR_NOT_FOUND"
                amount < min || amount > max -> "OUT_OF_RANGE"
                else -> "SUCCESS"
            }
            val got = if (status == "SUCCESS") (amount * rate - fee).setScale(to.decimals, RoundingMode.DOWN).max(BigDecimal.ZERO) else BigDecimal.ZERO
            val id = newId()
            obj("id" to id, "provider" to provider, "status" to status, "amount" to plain(got), "rate" to plain(rate),
                "min_amount" to plain(min), "max_amount" to plain(max), "fee" to plain(fee), "timestamp" to now,
                "expires_at" to if (type == "fixed") now + exchange().get("quote_minutes").asLong * 60_000 else 0L
            ).also { quotes[id] = obj("from" to from.code, "to" to to.code, "rate" to rate, "fee" to fee, "min" to min, "max" to max, "expires_at" to it.get("expires_at").asLong) }
        }
    }

    /** The order made on the rate [c]'s rate_id: [amount] of its currency paid in, the rate's amount paid out. */
    private fun order(c: Call): JsonObject {
        val quote = quotes[c.form("rate_id")] ?: refuse(404, "No rate ${c.form("rate_id")}")
        val from = exchanged(quote.text("from")!!)
        val to = exchanged(quote.text("to")!!)
        if (!from.coin.text("symbol").equals(c.form("currency_from"), true) || !to.coin.text("symbol").equals(c.form("currency_to"), true)) {
            refuse(422, "The order is not for the rate's currencies")
        }
        if (quote.get("expires_at").asLong in 1 until System.currentTimeMillis()) refuse(422, "The rate expired")
        val amount = c.form("amount_from")?.toBigDecimalOrNull() ?: refuse(422, "No amount")
        if (amount < quote.get("min").asBigDecimal || amount > quote.get("max").asBigDecimal) refuse(422, "The amount is out of range")
        val deposit = exchange().getAsJsonObject("deposit").get(from.network)?.asString ?: refuse(422, "No deposits on ${from.network} here")
        val id = newId()
        val payin = chains.address(from.network, "$deposit:$id") ?: refuse(422, "No deposits on ${from.network} here")
        return obj("id" to id, "status" to "waiting", "from" to from.code, "to" to to.code, "amount_from" to amount,
            "amount_to" to (amount * quote.get("rate").asBigDecimal - quote.get("fee").asBigDecimal).setScale(to.decimals, RoundingMode.DOWN).max(BigDecimal.ZERO),
            "payin_address" to payin, "payout_address" to c.form("wallet_address"), "refund_address" to c.form("refund_address"),
            "payin_hash" to null, "payout_hash" to null, "created_at" to System.currentTimeMillis(), "expires_at" to quote.get("expires_at").asLong
        ).also { orders[id] = it }
    }

    private fun exchange(r: Routes) {
        r.on("GET", "/exchange/orders/{id}") { c -> update(orders[c.path("id")] ?: refuse(404, "No order ${c.path("id")}")) }
        r.on("GET", "/exchange/orders") { c -> c.queries("id").mapNotNull { orders[it] }.map(::update) }
    }

    private companion object {
        const val DAY = 86_400_000L
    }
}
