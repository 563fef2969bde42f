package litecoinfee

import app.alerts.Fee
import responses.BitcoinFee
import wallet.Wallet
import java.math.BigDecimal

/** Prices Litecoin transfers, which spend segwit (P2WPKH) outputs: one input and two outputs take [TX_SIZE] bytes. */
class LtcFeeCalculator {

    /** The network's fee levels as Litecoin fees of a one-input transfer. */
    fun calculateFee(levels: List<BitcoinFee>): List<Fee.BtcLikeFee.LitecoinFee> =
        levels.map { Fee.BtcLikeFee.LitecoinFee(it.feeRate, TX_SIZE, it.level) }

    /**
     * The fee, in LTC, of sending [amount] LTC from [wallet] at [feeRate] litoshi per byte. Where the
     * balance can't cover amount and fee the fee is still given; the send checks the balance.
     */
    fun calculate(amount: BigDecimal, feeRate: Long, wallet: Wallet): BigDecimal =
        BigDecimal.valueOf(feeRate * TX_SIZE).movePointLeft(DECIMALS)

    companion object {
        private const val DECIMALS = 8
        const val TX_SIZE: Int = 141
    }
}
