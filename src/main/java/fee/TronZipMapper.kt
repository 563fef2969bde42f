package fee

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet.tron.Trc20Token
import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal

/**
 * The fee, in TRX, of sending the TRC-20 [token], from the Tron gateway's four answers: the
 * receiver's activation fee and the plain-transfer (bandwidth) fee, both in TRX, plus the energy a
 * TRC-20 transfer burns ([TRANSFER_ENERGY] units) at the energy price in sun. The bandwidth price
 * is already in the plain-transfer fee.
 */
class TronZipMapper(private val token: Trc20Token) : Function4<BigDecimal, BigDecimal, BigDecimal, BigDecimal, List<Fee>> {
    override fun apply(receiverFee: BigDecimal, bandwidthPrice: BigDecimal, baseFee: BigDecimal, energyPrice: BigDecimal): List<Fee> {
        val energyFee = energyPrice.multiply(TRANSFER_ENERGY).movePointLeft(SUN_DECIMALS)
        return listOf(Fee.TronFee(receiverFee.add(baseFee).add(energyFee), FeeUnit.REGULAR))
    }

    private companion object {
        /** The energy a TRC-20 transfer call takes. */
        val TRANSFER_ENERGY: BigDecimal = BigDecimal.valueOf(65_000)
        const val SUN_DECIMALS = 6
    }
}
