package app.bitcoincash.send

import app.alerts.Fee
import wallet.Wallet
import java.math.BigDecimal

/** A Bitcoin Cash send: [amount] BCH from [asset]'s wallet to [recipientAddress], paying the fee of [feeRate]. */
class BchSendRequest(
    val asset: Wallet,
    val recipientAddress: String,
    val amount: BigDecimal,
    val feeRate: FeeRate
) {
    /** The fee the user picked for the send. */
    class FeeRate(private val picked: Fee) {
        fun selected(): Level = Level(picked.amount())
    }

    /** A fee level: [value] in BCH. */
    class Level(private val amount: BigDecimal) {
        fun value(): BigDecimal = amount
    }
}
