/*
 * Logs a bridge request's outcome and passes its method name, result text and success flag to the
 * EventBridge's onResult.
 */
package obtaria

import logging.AppLogger
import web3.BridgeRequest
import web3.EventBridge

class ExecuteCallback(val request: BridgeRequest, val resultCallback: EventBridge) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, result: String) {
        AppLogger.logTag.d("=====execute ${request.methodName()}: " +
                " success = $success, result = $result")

        resultCallback.onResult(request.methodName(), result, success)
    }
}
