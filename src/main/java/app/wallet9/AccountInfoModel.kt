/*
 * Holds one balance as a BigInteger, with data-class equality and copy.
 */
package app.wallet9

import java.math.BigInteger

data class AccountInfoModel(
    val balance: BigInteger
)
