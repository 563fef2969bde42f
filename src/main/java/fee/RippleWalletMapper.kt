package fee

import app.alerts.Fee
import app.wallet7.RippleWallet
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger

/** The XRP Ledger's fee options for sending from [wallet], each as an XRP fee (in drops) of its amount and level. */
class RippleWalletMapper(private val wallet: RippleWallet) : Function<List<Fee>, List<Fee>> {
    override fun apply(fees: List<Fee>): List<Fee> = fees.map {
        it as? Fee.RippleFee ?: Fee.RippleFee(it.feeAmount().movePointRight(wallet.decimals).toBigInteger(), BigInteger.ZERO, it.unit)
    }
}
