/*
 * Maps a BalanceModel to its total; WalletsViewModel applies it to every balances emission.
 */
package app.wallets

import balance.BalanceModel
import func.ThrowingFunction

object ValueExtractor : ThrowingFunction<BalanceModel, Any?> {
    override fun apply(it: BalanceModel): Any? {
        return it.total
    }
}
