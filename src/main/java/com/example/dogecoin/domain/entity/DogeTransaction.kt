package com.example.dogecoin.domain.entity

import java.math.BigDecimal
import java.math.BigInteger

/**
 * A Dogecoin transaction of one of the user's wallets ([walletKey]) as the history shows it. A
 * record from the list may come without its addresses or amount; those are filled in from the
 * node's copy of the transaction ([hash]) before it is shown.
 */
class DogeTransaction(
    val hash: String,
    val walletKey: String,
    val direction: Direction,
    var fromAddress: String = "",
    var toAddress: String = "",
    /** The amount moved, in satoshi. */
    var amount: BigInteger = BigInteger.ZERO,
    /** [amount] in the selected fiat currency. */
    var fiatAmount: BigDecimal = BigDecimal.ZERO,
    var walletName: String = ""
) {
    /**
     * Which way the coins went: between the wallet's own addresses, out of the wallet (the
     * recipient is the first output the wallet does not own) or into it (the sender is the first
     * such input).
     */
    enum class Direction {
        SELF,
        OUTGOING,
        INCOMING
    }
}
