/*
 * Turns a gas price into a Fee.FeeRequest with the default asset type, then copies fee multiplier,
 * token and network from the wallet settings before passing the request to
 * TimestampHelper.singletonView.
 */
package app.wallet10

import app.alerts.Fee
import app.codec.TimestampHelper
import func.ThrowingFunction
import java.math.BigInteger

class GasPriceFeeMapper internal constructor(
    private val feeParams: Wallet
) : ThrowingFunction<BigInteger, Any?> {
    override fun apply(gasPrice: BigInteger): Any? {
        val request = Fee.FeeRequest(
            15,
            gasPrice,
            Fee.FeeRequest.DEFAULT_ASSET_TYPE
        )
        // Throws ClassCastException when the injected Wallet is not a FeeSettings.
        val settings = feeParams as FeeSettings
        request.feeMultiplier = settings.feeMultiplier
        request.token = settings.token
        request.network = settings.network
        return TimestampHelper.singletonView(request)
    }
}
