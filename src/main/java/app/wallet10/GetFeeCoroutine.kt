package app.wallet10

/**
 * Returns the Bitcoin Cash gateway's applyUpdate result without interpreting it.
 */
class GetFeeCoroutine(
    private val calculator: FeeEstimator,
) {

    suspend operator fun invoke(): Any? {
        val bitcoinCashApi = calculator.bitcoinCashGateway
        return bitcoinCashApi.applyUpdate()
    }

}
