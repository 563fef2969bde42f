/*
 * Wraps a send request built from the stored request and the given address in a success result;
 * exceptions from building it propagate.
 */
package app.sync2

import result.OperationResult
import app.send2.SendRequest
import func.ThrowingFunction

class SendAddressMapper(private val wallet: SendRequest) :
  ThrowingFunction<String, OperationResult<SendRequest>> {
  override fun apply(address: String): OperationResult<SendRequest> {
    return OperationResult.Success(SendRequest.fromAddress(wallet, address))
  }
}
