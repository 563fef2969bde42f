/*
 * Holds an account's per-asset balances, each amount kept as a raw BigInteger.
 */
package app.model

import java.math.BigInteger

data class BalanceUpdateModel(
    val accountId: Int,
    val balances: ArrayList<Balance>
) {
    data class Balance(
        val assetId: String,
        val amountRaw: BigInteger
    )
}
