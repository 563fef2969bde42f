package web3

/**
 * Runs [script] in the page of [bridge]'s web view (kind 0: the scripts the bridge sends, events
 * and answers). Posted on the bridge's main-thread handler, as the web view must be called there.
 */
class ScriptTask(val kind: Int, val bridge: EventBridge, val script: String) : Runnable {
    override fun run() {
        bridge.webView.evaluateJavascript(script, null)
    }
}
