package fee

import app.alerts.Fee
import app.units.FeeUnit
import io.reactivex.rxjava3.functions.Function
import xdcwallet.FeeSettings
import java.math.BigInteger

/** The fee of a plain XDC transfer ([TRANSFER_GAS] gas) at the node's gas price, from wei into [wallet]'s coins. */
class XdcFeeMapper(private val wallet: FeeSettings) : Function<BigInteger, List<Fee>> {
    override fun apply(gasPrice: BigInteger): List<Fee> =
        listOf(Fee.XdcFee(gasPrice.multiply(TRANSFER_GAS).toBigDecimal().movePointLeft(wallet.decimals), FeeUnit.REGULAR))

    private companion object {
        val TRANSFER_GAS: BigInteger = BigInteger.valueOf(21_000)
    }
}
