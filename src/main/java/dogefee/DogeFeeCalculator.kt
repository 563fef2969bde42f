package dogefee

import app.alerts.Fee
import app.fee.FeeResult
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/** Prices Dogecoin transfers, which spend P2PKH outputs: one input and two outputs take [TX_SIZE] bytes. */
class DogeFeeCalculator {

    /** The network's fee options (rates per byte, one per level) as Dogecoin fees of a one-input transfer. */
    fun calculateFee(options: List<Fee>): List<Fee.BtcLikeFee.DogeFee> = options.map { option ->
        val rate = when (option) {
            is Fee.BtcLikeFee -> option.feeRate
            is Fee.Utxo -> option.feeRate.toLong()
            else -> throw IllegalArgumentException("Not a Dogecoin fee rate: $option")
        }
        Fee.BtcLikeFee.DogeFee(rate, TX_SIZE, option.unit)
    }

    /** The fee in koinu of sending [amount] DOGE from [wallet] at [feeRate] koinu per byte; insufficient when the balance can't cover both. */
    fun calculateTxFee(amount: BigDecimal, feeRate: Long, wallet: Wallet): FeeResult {
        val fee = BigInteger.valueOf(feeRate * TX_SIZE)
        val amountKoinu = amount.scaleByPowerOfTen(8).toBigInteger()
        return if (amountKoinu + fee > wallet.availableBalance) FeeResult.Insufficient(fee) else FeeResult.Sufficient(fee)
    }

    companion object {
        const val TX_SIZE: Int = 226
    }
}
