package fee

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet.tron.Account
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/** The fee, in TRX, of sending TRX from the [account] as the one Tron fee. */
class TronAccountMapper(private val account: Account) : Function<BigDecimal, List<Fee>> {
    override fun apply(fee: BigDecimal): List<Fee> = listOf(Fee.TronFee(fee, FeeUnit.REGULAR))
}
