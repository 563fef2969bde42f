/*
 * Maps a list of unspent outputs to a Single holding a FeeResult.Calculated: an empty list or a
 * zero total gives a zero fee, and otherwise the size from BchFeeCalculator.estimateTxFee is
 * multiplied by satPerByte.
 */
package app.bitcoincash.fee

import app.fee.FeeResult
import app.wallet.utxo.UtxoEntry

import io.reactivex.rxjava3.core.Single

import java.math.BigInteger

import io.reactivex.rxjava3.functions.Function

/**
 * Estimates the fee for sending every unspent output.
 */
class FeeInputSumMapper(private val satPerByte: Int, private val feeCalculator: BchFeeCalculator) : Function<List<UtxoEntry>, Any> {

    override fun apply(unspentOutputs: List<UtxoEntry>): Any {
        return if (unspentOutputs.isEmpty()) {
            Single.just(FeeResult.Calculated(BigInteger.ZERO))
        } else {
            val totalAmount = unspentOutputs.fold(BigInteger.ZERO) { acc, utxoEntry -> acc + utxoEntry.value }
            if (totalAmount == BigInteger.ZERO) {
                Single.just(FeeResult.Calculated(totalAmount))
            } else {
                val transactionAmountInSat = totalAmount * BigInteger.valueOf(8)
                // 226 bytes is the same starting size BchFeeCalculator uses. For a positive total
                // the amount passed exceeds the outputs' own sum, so estimateTxFee never stops
                // early and counts every output: 3 outputs at 5 per byte give (3×148+78)×5 = 2610.
                val initialFee = BigInteger.valueOf(226L) * BigInteger.valueOf(satPerByte.toLong())
                val txSize = feeCalculator.estimateTxFee(transactionAmountInSat, initialFee, unspentOutputs)
                Single.just(FeeResult.Calculated(txSize * BigInteger.valueOf(satPerByte.toLong())))
            }
        }
    }
}
