package litecoinfee

import app.alerts.Fee
import app.fee.FeeResult
import responses.BitcoinFee
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

/** Prices Litecoin transfers, which spend segwit (P2WPKH) outputs: one input and two outputs take [TX_SIZE] bytes. */
class LtcFeeCalculator {

    /** The network's fee levels as Litecoin fees of a one-input transfer. */
    fun calculateFee(levels: List<BitcoinFee>): List<Fee.BtcLikeFee.LitecoinFee> =
        levels.map { Fee.BtcLikeFee.LitecoinFee(it.feeRate, TX_SIZE, it.level) }

    /** The fee in litoshi of sending [amount] LTC from [wallet] at [feeRate] litoshi per byte; insufficient when the balance can't cover both. */
    fun calculateTxFee(amount: BigDecimal, feeRate: Long, wallet: Wallet): FeeResult {
        val fee = BigInteger.valueOf(feeRate * TX_SIZE)
        val amountLitoshi = amount.scaleByPowerOfTen(8).toBigInteger()
        return if (amountLitoshi + fee > wallet.availableBalance) FeeResult.Insufficient(fee) else FeeResult.Sufficient(fee)
    }

    companion object {
        const val TX_SIZE: Int = 141
    }
}
