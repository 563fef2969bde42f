package fee

import app.alerts.Fee
import app.wallet7.RippleWallet
import io.reactivex.rxjava3.functions.Function

/** The XRP Ledger's fee options for sending from [wallet], each as an XRP fee of its amount and level. */
class RippleWalletMapper(private val wallet: RippleWallet) : Function<List<Fee>, List<Fee>> {
    override fun apply(fees: List<Fee>): List<Fee> = fees.map { Fee.RippleFee(it.feeAmount(), it.unit) }
}
