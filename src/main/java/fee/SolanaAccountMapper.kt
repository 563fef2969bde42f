package fee

import app.alerts.Fee
import app.solana.SolanaWallet
import app.units.FeeUnit
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger

/** The base fee of a Solana transfer from [wallet], from lamports into SOL, as the one Solana fee. */
class SolanaAccountMapper(private val wallet: SolanaWallet) : Function<BigInteger, List<Fee>> {
    override fun apply(lamports: BigInteger): List<Fee> =
        listOf(Fee.SolanaFee(lamports.toBigDecimal().movePointLeft(wallet.decimals), FeeUnit.REGULAR))
}
