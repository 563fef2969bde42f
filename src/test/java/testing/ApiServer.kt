package testing

import io.noone.androidwallet.App
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import server.AppServer
import java.util.Collections

/**
 * The app's server, played by a local HTTP server: it answers "METHOD /path?query", else "METHOD /path"
 * (any query), with the JSON given in [answer] and keeps the requests it answered so; anything else a
 * fresh app's server (server.AppServer, on its data files) answers from its own state.
 * Made before anything asks the app for an API: it points App.appComponent.apiBaseUrl at itself.
 * (Retrofit's RxJava 3 adapter calls asynchronously: answers arrive on OkHttp's threads.)
 */
class ApiServer {
    private val answers = mutableMapOf<String, MockResponse>()
    /** JSON-RPC results given in [rpc], by method, for the EVM proxy's calls. */
    private val rpcResults = mutableMapOf<String, String>()
    private val server = MockWebServer()
    private val app = AppServer()
    /** The requests answered from [answer], oldest first. */
    private val answered = Collections.synchronizedList(ArrayList<RecordedRequest>())
    /** Every request, oldest first. */
    private val all = Collections.synchronizedList(ArrayList<RecordedRequest>())

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                all += request
                if (request.requestUrl!!.encodedPath == "/proxy/evm/rpc") {
                    val call = org.json.JSONObject(request.text)
                    synchronized(rpcResults) { rpcResults[call.getString("method")] }?.let {
                        return MockResponse().setBody(org.json.JSONObject().put("jsonrpc", "2.0").put("id", call.opt("id")).put("result", it).toString())
                    }
                }
                return synchronized(answers) { answers[request.call] ?: answers[request.method + " " + request.requestUrl!!.encodedPath] }
                    ?.also { answered += request }
                    ?: app.answer(request.method!!, request.path!!, request.text) { request.getHeader(it) }.let {
                        MockResponse().setResponseCode(it.code).setHeader("Content-Type", "application/json").setBody(it.body)
                    }
            }
        }
        server.start()
        App.appComponent.apiBaseUrl = server.url("/").toString()
    }

    /** Answers [call] ("GET /pay/orders", or with its query) with [json] and the status [code]. */
    fun answer(call: String, json: String, code: Int = 200) = synchronized(answers) {
        answers[call] = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json)
    }

    /** Answers the EVM proxy's JSON-RPC calls of [method] with [result]; its other calls go on to the stand-in. */
    fun rpc(method: String, result: String) = synchronized(rpcResults) { rpcResults[method] = result }

    /** The requests answered from [answer] so far, oldest first; taking them empties the list. */
    fun requests(): List<RecordedRequest> = synchronized(answered) { answered.toList().also { answered.clear() } }

    /** The body of the last "METHOD /path" request (any query), whoever answered it. */
    fun sent(call: String): String = synchronized(all) { all.last { it.method + " " + it.requestUrl!!.encodedPath == call }.text }

    /** What the stand-in's ledger holds of the asset [code] (a market.json code) at [address], in its smallest unit. */
    fun balance(code: String, address: String): java.math.BigInteger = app.balance(code, address)

    /** Pays [amount] of [code] to [address] on the stand-in's ledger from outside it; gives its hash. */
    fun credit(code: String, address: String, amount: java.math.BigInteger): String = app.credit(code, address, amount)

    /**
     * Stops the server, and puts back the Rx schedulers ScreenHost and the test replaced: the next
     * test's App subscribes to the wallet kit's events with a 2 s delay, which on a trampoline would
     * sleep at each later App's start.
     */
    fun close() {
        server.shutdown()
        RxJavaPlugins.reset()
    }
}

/** "METHOD /path?query" of this request. */
val RecordedRequest.call: String get() = method + " " + path

/** The body this request carried, as text. */
val RecordedRequest.text: String get() = body.clone().readUtf8()
