/*
 * Maps an address balance to the amount of its first asset named "lovelace", or BigInteger.ZERO
 * when there is none.
 */
package app.transfer

import app.callback.Mapper
import app.stake.StakeState
import java.math.BigInteger

class LovelaceBalanceMapper : Mapper {
    override fun invoke(o: Any?): Any? {
        val balance = o as StakeState.BalanceModels.AddressBalance
        return balance.assets.firstOrNull { it.name == "lovelace" }?.amount ?: BigInteger.ZERO
    }
}
