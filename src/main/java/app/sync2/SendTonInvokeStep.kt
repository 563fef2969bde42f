/*
 * Queries the gateway for information about the request's address and returns that result untyped.
 */
package app.sync2

import app.send2.SendRequest

class SendTonInvokeStep(
  private val useCase: SendTonDeps,
  private val request: SendRequest
) {
  suspend operator fun invoke(): Any {
    return useCase.tonGateway.getAddressInfo(request.address, null)
  }
}
