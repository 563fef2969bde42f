/*
 * Checks that the transfer's inputs are available by passing them to the modern gateway with the
 * AVAILABLE status.
 */
package app.btc.transfer

import app.coins.AvailabilityStatus
import app.injection.TransferInput

class CheckAvailabilityCoroutine(private val useCase : BtcGateways, private val params: TransferInput) {
	suspend operator fun invoke()
			= useCase.modernGateway.checkAvailability(params.transfer.inputs, AvailabilityStatus.AVAILABLE)
}
