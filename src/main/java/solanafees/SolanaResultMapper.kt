package solanafees

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet9.SolanaToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigInteger

/**
 * The fee of sending the Solana [token]: the base fee plus the rent of the receiver's token
 * account, from lamports into SOL (9 places), as the one Solana fee.
 */
class SolanaResultMapper(private val token: SolanaToken) : BiFunction<BigInteger, BigInteger, Single<List<Fee>>> {
    override fun apply(baseFee: BigInteger, rentFee: BigInteger): Single<List<Fee>> =
        Single.just(listOf(Fee.SolanaFee(baseFee.add(rentFee).toBigDecimal().movePointLeft(SOL_DECIMALS), FeeUnit.REGULAR)))

    private companion object {
        const val SOL_DECIMALS = 9
    }
}
