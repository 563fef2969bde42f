package bridge

import web3.BridgeRequest

/**
 * The wallet's answer to a request of the dapp page: [result] (JSON) when it [success]ed, else the
 * error's message. [register] hands it to the handler that sends it into the page.
 */
open class WebEvent(val request: BridgeRequest, val success: Boolean, val result: String) {

    fun register(handler: (Boolean, String) -> Unit) = handler(success, result)
}
