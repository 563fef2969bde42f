package dogefee

import app.alerts.Fee
import wallet.Wallet
import java.math.BigDecimal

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

    /**
     * The fee, in DOGE, of sending [amount] DOGE from [wallet] at [feeRate] koinu per byte. Where the
     * balance can't cover amount and fee the fee is still given; the send checks the balance.
     */
    fun calculate(amount: BigDecimal, feeRate: Long, wallet: Wallet): BigDecimal =
        BigDecimal.valueOf(feeRate * TX_SIZE).movePointLeft(DECIMALS)

    companion object {
        private const val DECIMALS = 8
        const val TX_SIZE: Int = 226
    }
}
