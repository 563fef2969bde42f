/*
 * Estimates the fee for spending the outputs held in the token repository and reports whether
 * their total covers it. It counts inputs in repository order up to a cap and turns that count
 * into a size in bytes by address type. The size is then multiplied by txSize as the per-byte
 * rate.
 */
package app.send

import addresses.AddressType
import app.alerts.Fee
import responses.BitcoinFee
import app.fee.FeeResult
import app.repository2.TokenRepository
import app.wallet.storage.BtcPaperWallet as WpWallet
import java.math.BigInteger

class WpBitcoinFeeEstimator(
    val wpBitcoinGateway: TokenRepository
) {
    fun estimateTxFee(
        txSize: Int,
        wallet: WpWallet
    ): FeeResult {
        val usedUtxos = wpBitcoinGateway.getTokens()

        // No outputs, or outputs summing to zero, give Sufficient(0) before any size is estimated.
        if (usedUtxos.isEmpty()) return FeeResult.Sufficient(BigInteger.ZERO)
        var utxoSum = BigInteger.ZERO
        usedUtxos.forEach { utxoSum += BigInteger.valueOf(it.value) }
        if (utxoSum == BigInteger.ZERO) return FeeResult.Sufficient(BigInteger.ZERO)

        val value = (utxoSum * BigInteger.TEN.pow(8))

        val feeRate = BigInteger.valueOf(txSize.toLong())
        val maxSum = value + BigInteger.valueOf(226) * feeRate + BigInteger.valueOf(1000)
        var utxoUsedCount = 0
        var utxoUsed = BigInteger.ZERO
        for (utxo in usedUtxos) {
            utxoUsed += BigInteger.valueOf(utxo.value)
            utxoUsedCount++
            if (utxoUsed > maxSum) {
                break
            }
        }

        val expectedSize: BigInteger = when (wallet.addressType) {
            // One input on P2PKH gives 148 + 78 = 226 bytes.
            AddressType.P2PKH, AddressType.P2SH -> BigInteger.valueOf((utxoUsedCount * 148 + 78).toLong())

            AddressType.P2WPKH -> {
                val feeMin = (utxoUsedCount * 41 + 72)
                val feeMax = (utxoUsedCount * 149 + 74)

                // Integer division rounds down, unlike the ceiling in calculateFeeForSize: one
                // input gives (3*113 + 223)/4 = 140.
                BigInteger.valueOf(((feeMin * 3 + feeMax) / 4).toLong())
            }
        }
        // The fee is compared with the unscaled output sum. Unlike BtcFeeCalculator, Insufficient
        // carries the computed fee rather than zero.
        val feeResult = expectedSize * feeRate
        return if (feeResult > utxoSum) {
            FeeResult.Insufficient(feeResult)
        } else {
            FeeResult.Sufficient(feeResult)
        }
    }

    /** The network's fee levels as Bitcoin fees of a one-input P2PKH sweep (226 bytes, as estimateTxFee sizes one input). */
    fun estimateFee(levels: List<BitcoinFee>): List<Fee.BtcLikeFee.BitcoinFee> =
        levels.map { Fee.BtcLikeFee.BitcoinFee(it.feeRate, 226, it.level) }
}
