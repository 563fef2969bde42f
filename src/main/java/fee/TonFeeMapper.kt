package fee

import app.alerts.Fee
import app.units.FeeUnit
import io.reactivex.rxjava3.functions.Function
import ton.EstimateFeeResponse
import ton.transfer.TonWallet

/** The TON node's estimate as the one TON fee: every source fee summed, from nanotons into [wallet]'s coins. */
class TonFeeMapper(private val wallet: TonWallet) : Function<EstimateFeeResponse, List<Fee>> {
    override fun apply(response: EstimateFeeResponse): List<Fee> {
        val fees = checkNotNull(response.result?.sourceFees) { "The TON node gave no fee estimate" }
        val nanotons = fees.inFwdFee + fees.storageFee + fees.gasFee + fees.fwdFee
        return listOf(Fee.TonFee(nanotons.toBigDecimal().movePointLeft(wallet.decimals), FeeUnit.REGULAR))
    }
}
