// Stands in for the app's server (AppComponent.apiBaseUrl, the app.api.url setting), which can't be
// had here: one HTTP server on this machine that answers every call of the app's Retrofit
// interfaces from its own state. The chains' nodes behind its proxies keep a ledger per chain
// (Chains); coins, prices, fiat rates, buying and exchanging are worked out from the market data
// (Market); wallets' settings, limits, addresses and accounts are kept per wallet (Wallets); price
// and balance alerts and the notifications made from them and from received transactions are kept
// per wallet (Alerts). Its data files, ledger.json (the funded addresses, the networks' fees) and
// market.json (coins, prices, fiat rates, providers), are read again when they change; what the
// app sends is kept in memory for the life of the process.
// `main` serves on 127.0.0.1, port 8080 or the first argument, until the process ends.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

class AppServer(dir: File = File(System.getProperty("app.server.data") ?: "stubs/server")) {

    private val market = Market(DataFile(File(dir, "market.json")))
    private val chains = Chains(DataFile(File(dir, "ledger.json")), market)
    private val wallets = Wallets(chains, market)
    private val alerts = Alerts(wallets, market)
    private val routes = Routes()

    init {
        market.chains = chains
        chains.received = alerts::received
        wallets.forget = alerts::forget
        listOf(chains::routes, market::routes, wallets::routes, alerts::routes).forEach { it(routes) }
    }

    /** The answer to [method] [target] (its path and query as sent) with [body]; [header] gives the request's headers. */
    fun answer(method: String, target: String, body: String, header: (String) -> String? = { null }): Reply =
        synchronized(this) { routes.answer(Call(method, target, body, header)) }

    /** What the ledger holds of the asset [code] at [address], in its smallest unit. */
    fun balance(code: String, address: String): java.math.BigInteger = synchronized(this) { chains.balance(code, address) }

    /** Pays [amount] of [code] to [address] from outside the ledger (as an exchange's payout); gives its hash. */
    fun credit(code: String, address: String, amount: java.math.BigInteger): String =
        synchronized(this) { chains.credit(code, address, amount, "credit ${newId()}") }

    /** Serves [answer] over HTTP on 127.0.0.1:[port] (0: any free port); gives the base URL the app is pointed at. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange ->
            exchange.use {
                val uri = it.requestURI
                val reply = answer(it.requestMethod, uri.rawPath + (uri.rawQuery?.let { query -> "?$query" } ?: ""),
                    it.requestBody.readBytes().decodeToString()) { name -> it.requestHeaders.getFirst(name) }
                val bytes = reply.body.toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "app-server").apply { isDaemon = true } }
        http.start()
        return "http://127.0.0.1:${http.address.port}/"
    }

    /** An answer: its HTTP status and JSON body. */
    class Reply(val code: Int, val body: String)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            println("The app's server answers at " + AppServer().start(args.firstOrNull()?.toInt() ?: 8080))
        }
    }
}

/** A request: its path, query, body and the path's named parts ([path] after routing). */
internal class Call(val method: String, target: String, val body: String, val header: (String) -> String?) {
    val path: String = target.substringBefore('?')
    private val query = pairs(target.substringAfter('?', ""), false)
    val params = HashMap<String, String>()

    fun query(name: String): String? = query.firstOrNull { it.first == name }?.second
    fun queries(name: String): List<String> = query.filter { it.first == name }.map { it.second }
    fun path(name: String): String = params.getValue(name)
    fun form(name: String): String? = pairs(body, true).firstOrNull { it.first == name }?.second
    val json: JsonObject get() = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject

    companion object {
        /** Decodes URL text; '+' is a space only in a form body. */
        fun decode(text: String, form: Boolean = false): String =
            URLDecoder.decode(if (form) text else text.replace("+", "%2B"), Charsets.UTF_8)

        private fun pairs(text: String, form: Boolean) = text.split('&').filter { it.isNotEmpty() }
            .map { decode(it.substringBefore('='), form) to decode(it.substringAfter('=', ""), form) }
    }
}

/** The server refuses a request with the HTTP status [code]. */
internal class Refused(val code: Int, message: String) : Exception(message)

internal fun refuse(code: Int, message: String): Nothing = throw Refused(code, message)

/** The handlers by method and path ("/wallets/{wallet_id}"); a handler's result is sent as JSON. */
internal class Routes {
    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handle: (Call) -> Any?)

    private val routes = ArrayList<Route>()

    fun on(method: String, path: String, handle: (Call) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), names, handle)
    }

    fun answer(call: Call): AppServer.Reply {
        val route = routes.firstOrNull { it.method == call.method && it.pattern.matches(call.path) }
            ?: return AppServer.Reply(404, gson.toJson(obj("error" to "No ${call.method} ${call.path} here")))
        route.pattern.matchEntire(call.path)!!.groupValues.drop(1)
            .forEachIndexed { i, value -> call.params[route.names[i]] = Call.decode(value) }
        return try {
            AppServer.Reply(200, gson.toJson(route.handle(call) ?: JsonObject()))
        } catch (e: Refused) {
            AppServer.Reply(e.code, gson.toJson(obj("error" to e.message)))
        } catch (e: Exception) {
            AppServer.Reply(500, gson.toJson(obj("error" to e.toString())))
        }
    }
}

/** A JSON data file, read again when it changed. */
internal class DataFile(private val file: File) {
    private var read = Long.MIN_VALUE
    private var json = JsonObject()

    fun json(): JsonObject {
        if (file.lastModified() != read) {
            json = JsonParser.parseString(file.readText()).asJsonObject
            read = file.lastModified()
        }
        return json
    }

    /** When the file was written. */
    fun written(): Long = file.lastModified()
}

internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** A JSON object of [pairs]; values go through Gson. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().apply { for ((key, value) in pairs) add(key, gson.toJsonTree(value)) }

internal fun JsonObject.text(name: String): String? = get(name)?.takeUnless(JsonElement::isJsonNull)?.asString

internal fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

/** Page [page] (from 1) of [rows], [size] a page, as the app's paged lists read it. */
internal fun page(rows: List<Any>, page: Int, size: Int) = obj(
    "rows" to rows.drop((page - 1) * size).take(size), "total" to rows.size, "page" to page, "pageSize" to size,
    "totalPages" to (rows.size + size - 1) / size
)

/** [time] (epoch ms) as the server writes dates: "2024-05-01T10:00:00.000Z". */
internal fun iso(time: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

internal fun plain(value: BigDecimal): String = value.stripTrailingZeros().toPlainString()

internal fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

internal fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

internal fun unhex(text: String): ByteArray = text.removePrefix("0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/** A new id, as the server's store makes them (24 hex digits). */
internal fun newId(): String = hex(sha256((System.nanoTime().toString() + Math.random()).toByteArray()).copyOf(12))
