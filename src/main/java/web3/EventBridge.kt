package web3

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * The bridge between a dapp page in [webView] and the wallet. The page calls [postMessage] (the
 * bridge is added to the page as a JavaScript interface) with a JSON-RPC request and the id of its
 * callback; [requestHandler] takes them. Answers and events go back into the page as scripts, run
 * on the main thread through [handler].
 */
class EventBridge(
    val webView: WebView,
    private val requestHandler: (String, String) -> Unit
) {

    val handler: Handler = Handler(Looper.getMainLooper())

    /** A request of the page: its JSON and the id the answer is sent back with. */
    @JavascriptInterface
    fun postMessage(request: String, callbackId: String) = requestHandler(request, callbackId)

    /** Hands the [result] of the page's [method] call back to the page, telling whether it succeeded. */
    fun onResult(method: String, result: String, success: Boolean) {
        val script = "window.ethereum.onResult(${JSONObject.quote(method)}, ${JSONObject.quote(result)}, $success);"
        handler.post(ScriptTask(0, this, script))
    }
}
