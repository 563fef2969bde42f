/*
 * Estimates a Bitcoin fee in satoshis and whether the wallet's outputs cover the amount plus that
 * fee. calculateTxSize merges the caller's outputs with freshly fetched ones and starts from a
 * flat per-byte guess. It then calls calculateFeeForSize repeatedly, pricing each size at txSize
 * per byte, until two estimates agree or the funds fall short.
 */
package app.send

import addresses.AddressType
import app.alerts.Fee
import responses.BitcoinFee
import app.fee.FeeResult
import app.wallet.utxo.UtxoEntry
import app.coins.AvailabilityStatus as UtxoState
import datasource.SessionCodec
import app.wallet.bitcoin.BitcoinWallet
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.ceil

class BtcFeeCalculator(
    val bitcoinModernGateway: SessionCodec,
) {
    /**
     * A zero amount, a txSize of zero or less, or a null wallet returns Sufficient(0) before any
     * outputs are fetched.
     */
    fun calculateTxSize(
        amount: BigDecimal,
        txSize: Int,
        wallet: BitcoinWallet?,
        feeRate: Int?,
        usedUtxos: List<UtxoEntry>?
    ): FeeResult {
        if (amount.compareTo(BigDecimal.ZERO) == 0 || txSize <= 0) return FeeResult.Sufficient(BigInteger.ZERO)
        wallet ?: return FeeResult.Sufficient(BigInteger.ZERO)

        // Converts BTC to satoshis; digits past the eighth decimal are dropped.
        val amountSatoshi = amount.scaleByPowerOfTen(8).toBigInteger()
        val txSizeValue = BigInteger.valueOf(txSize.toLong())

        // The used outputs, each by its txId and index.
        val txId = usedUtxos?.map { it.txHash to it.outputIndex }?.toSet() ?: emptySet()

        // Caller-supplied outputs come first, so calculateFeeForSize spends them before fetched
        // ones.
        val utxos = mutableListOf<UtxoEntry>()
        utxos.addAll(usedUtxos ?: emptyList())

        // Blocks the calling thread on the gateway; fetched outputs already in usedUtxos are
        // skipped so none counts twice.
        val freshUtxos = runBlocking { bitcoinModernGateway.getUnspent(wallet.addressType, UtxoState.AVAILABLE) }
        utxos.addAll(freshUtxos.filter { (it.txHash to it.outputIndex) !in txId })
        var utxoSum = BigInteger.valueOf(0L)
        utxos.forEach { utxoSum += it.value }

        // For example, P2PKH with txSize 10 gives a first guess of 2260. The when needs no else
        // because its branches cover every AddressType.
        var sizeBytes = when (wallet.addressType) {
            AddressType.P2PKH, AddressType.P2SH -> {
                BigInteger.valueOf(226L) * txSizeValue
            }

            AddressType.P2WPKH -> {
                BigInteger.valueOf(141L) * txSizeValue
            }
        }

        // If utxoSum is already below the amount plus this fee, the loop never runs and
        // Insufficient(0) is returned.
        if (utxoSum == amountSatoshi + sizeBytes) {
            return FeeResult.Sufficient(sizeBytes)
        }

        // Recalculate until the estimated fee no longer changes
        while (utxoSum > amountSatoshi + sizeBytes) {
            // This is a size in bytes; multiplied by txSize it becomes the new fee, which the
            // second call re-prices to check that it is stable.
            val sizeBytesInWords = calculateFeeForSize(amountSatoshi, sizeBytes, utxos, wallet.addressType, feeRate)
            sizeBytes = sizeBytesInWords * txSizeValue

            val expectedSize = calculateFeeForSize(amountSatoshi, sizeBytes, utxos, wallet.addressType, feeRate)
            when {
                utxoSum < amountSatoshi + sizeBytes ||
                        sizeBytesInWords == BigInteger.ZERO ||
                        expectedSize == BigInteger.ZERO -> {
                    return FeeResult.Insufficient(BigInteger.ZERO)
                }
                sizeBytesInWords == expectedSize -> return FeeResult.Sufficient(sizeBytes)
                else -> {}
            }
        }
        return FeeResult.Insufficient(BigInteger.ZERO)
    }

    /** The network's fee levels as Bitcoin fees of a one-input P2PKH transfer (226 bytes, where calculateTxSize starts). */
    fun calculateFee(levels: List<BitcoinFee>): List<Fee.BtcLikeFee.BitcoinFee> =
        levels.map { Fee.BtcLikeFee.BitcoinFee(it.feeRate, 226, it.level) }

    companion object {
        /**
         * Counts inputs in list order until their running sum exceeds amount + fee + 1000, then
         * estimates the size in bytes from that count. Returns 0 if the list never gets there,
         * including when it is empty.
         */
        fun calculateFeeForSize(
            amount: BigInteger,
            fee: BigInteger,
            usedUtxos: List<UtxoEntry>,
            addressType: AddressType,
            feeRate: Int?
        ): BigInteger {
            var utxoUsedCount = 0
            var utxoUsed = BigInteger.ZERO
            val remainder = amount + fee + BigInteger.valueOf(1000)
            for (utxo in usedUtxos) {
                utxoUsed += utxo.value
                utxoUsedCount++
                if (utxoUsed > remainder) {
                    break
                }
            }

            val expectedSize: BigInteger = if (utxoUsed > remainder) {
                when (addressType) {
                    // For 2 inputs and a null feeRate: 2*148 + 68 + 10 = 374.
                    AddressType.P2PKH, AddressType.P2SH -> BigInteger.valueOf((utxoUsedCount * 148 + (feeRate ?: 68) + 10).toLong())

                    AddressType.P2WPKH -> {
                        val feeMin = (utxoUsedCount * 41 + (feeRate ?: 62) + 10)
                        val feeMax = (utxoUsedCount * 149 + (feeRate ?: 62) + 12)

                        // The result is weighted three to one toward feeMin and rounded up: 2
                        // inputs and a null feeRate give (3*154 + 372)/4 = 208.5, so 209.
                        BigInteger.valueOf(ceil((feeMin * 3 + feeMax) / 4.0f).toInt().toLong())
                    }
                }
            } else {
                BigInteger.ZERO
            }
            return expectedSize
        }
    }
}
