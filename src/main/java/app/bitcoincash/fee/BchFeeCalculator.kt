package app.bitcoincash.fee

import app.alerts.Fee
import responses.BitcoinFee
import app.fee.FeeResult
import app.wallet.utxo.UtxoEntry
import app.garvilin.WalletContract

import kotlinx.coroutines.runBlocking

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Used to estimate and calculate the fee to be used for transactions.
 */
class BchFeeCalculator(
    private val bitcoinCashGateway: WalletContract
) {

    @Throws(InterruptedException::class)
    fun calculateFee(
        feeSatPerByte: Int,
        amount: BigDecimal
    ): FeeResult {
        // A zero amount or a zero rate returns a zero fee without loading any outputs.
        return if (amount.compareTo(BigDecimal.ZERO) == 0 || feeSatPerByte == 0) {
            return FeeResult.Calculated(BigInteger.ZERO)
        } else {
            // Converts coins to satoshis, and toBigInteger drops any fraction: 0.000000015 becomes
            // 1.
            val amountSat = amount.scaleByPowerOfTen(8).toBigInteger()
            val feePerByte = BigInteger.valueOf(feeSatPerByte.toLong())
            // runBlocking blocks the calling thread until loadState completes.
            val utxos: List<UtxoEntry> = runBlocking { bitcoinCashGateway.loadState() }
            val totalInput = utxos.fold(BigInteger.ZERO) { acc, utxoEntry -> acc + utxoEntry.value }
            // The first guess is 226 bytes, so at 2 sat/byte the fee is 452.
            var fee = BigInteger.valueOf(INITIAL_FEE) * feePerByte
            if (totalInput == amountSat + fee) {
                return FeeResult.Calculated(fee)
            }
            // Re-estimate the size with the new fee until it no longer changes
            while (totalInput > amountSat + fee) {
                val bytes = estimateTxFee(amountSat, fee, utxos)
                fee = bytes * feePerByte
                // The fee has grown past what the outputs can cover.
                if (totalInput < amountSat + fee) {
                    return FeeResult.Insufficient(BigInteger.ZERO)
                }
                if (bytes == estimateTxFee(amountSat, fee, utxos)) {
                    return FeeResult.Calculated(fee)
                }
            }
            return FeeResult.Insufficient(BigInteger.ZERO)
        }
    }

    /**
     * Loads the unspent outputs used when sending the whole balance.
     */
    suspend fun calculateSendAllTxFee(): List<UtxoEntry> {
        return bitcoinCashGateway.loadState()
    }

    /**
     * Estimates the transaction size in bytes for the inputs needed to cover the amount,
     * the fee and a 1000 satoshi margin.
     */
    fun estimateTxFee(
        requiredAmount: BigInteger,
        fee: BigInteger,
        utxos: List<UtxoEntry>
    ): BigInteger {
        var utxoTotal = BigInteger.ZERO
        var utxoCount = 0
        val requiredAmountPlus1KSat = requiredAmount + fee + BigInteger.valueOf(1000)
        for (utxo in utxos) {
            utxoTotal += utxo.value
            ++utxoCount
            if (utxoTotal > requiredAmountPlus1KSat) {
                break
            }
        }
        // The size is 148 bytes per counted input plus 78. Three inputs give 522 bytes; when the
        // outputs never exceed the target, every output is counted.
        return BigInteger.valueOf((utxoCount * 148 + 78).toLong())
    }

    /** The fee, in BCH, of sending [amount] at [feeSatPerByte] satoshi per byte, as [calculateFee] works it out (zero where the outputs can't cover it). */
    fun calculate(feeSatPerByte: Int, amount: BigDecimal): BigDecimal =
        BigDecimal(calculateFee(feeSatPerByte, amount).fee).movePointLeft(8)

    /** The network's fee levels as Bitcoin Cash fees of a one-input transfer ([INITIAL_FEE] bytes, where calculateFee starts). */
    fun calculateFees(levels: List<BitcoinFee>): List<Fee.BtcLikeFee.BchFee> =
        levels.map { Fee.BtcLikeFee.BchFee(it.feeRate, INITIAL_FEE.toInt(), it.level) }

    companion object {

        private const val INITIAL_FEE: Long = 226
    }
}
