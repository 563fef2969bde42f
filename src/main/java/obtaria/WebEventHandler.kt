package obtaria

import bridge.WebEvent
import web3.EventBridge

/** Sends the answer of [event] into the page through [bridge]. */
class WebEventHandler(val event: WebEvent, val bridge: EventBridge) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, result: String) = ExecuteCallback(event.request, bridge)(success, result)
}
