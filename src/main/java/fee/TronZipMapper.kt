package fee

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet.tron.Trc20Token
import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal

/**
 * The fee of sending the TRC-20 [token]: the energy the transfer to the receiver takes, at the
 * energy price, raised by the contract's energy coefficient, plus the base (bandwidth) fee, in TRX.
 */
class TronZipMapper(private val token: Trc20Token) : Function4<BigDecimal, BigDecimal, BigDecimal, BigDecimal, List<Fee>> {
    override fun apply(receiverFee: BigDecimal, feeRate: BigDecimal, baseFee: BigDecimal, energyFeeCoefficient: BigDecimal): List<Fee> {
        val fee = receiverFee.multiply(feeRate).multiply(energyFeeCoefficient).add(baseFee)
        return listOf(Fee.TronFee(fee, FeeUnit.REGULAR))
    }
}
