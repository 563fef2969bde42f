/*
 * Sends a named event to page JavaScript by posting a window.ethereum.emit script to the bridge
 * handler; null data yields an empty argument.
 */
package obtaria

import logging.AppLogger
import web3.EventBridge
import web3.ScriptTask

class EventEmitter(val bridge: EventBridge) : (String, String?) -> Unit {
    override fun invoke(event: String, data: String?) {
        val dataStr: String = data ?: ""
        AppLogger.logTag.d("==========Emitting event: $event, Data: $dataStr")
        // dataStr goes in unquoted, so callers pass ready JavaScript, such as a quoted string.
        val script =
            "window.ethereum.emit('$event', " + dataStr +
                    ");"
        val observableEmitter = ScriptTask(0, bridge, script)
        bridge.handler.post(observableEmitter)
    }
}
