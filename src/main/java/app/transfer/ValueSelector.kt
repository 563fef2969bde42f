/*
 * Picks one value from its argument by a fixed selector. Selector 0 gives the lovelace quantity of
 * an AssetBalances, or zero when there is none. Selector 1 returns the argument as a String. Any
 * other number casts the argument to Wallet and returns its id.
 */
package app.transfer

import assets.AssetBalances
import java.math.BigInteger
import wallet.Wallet

class ValueSelector(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (selector) {
            0 -> {
                val assets = (p1 as AssetBalances).assets
                val find = assets.find { out -> out.assetId == "lovelace" }
                return find?.quantity ?: BigInteger.ZERO
            }
            1 -> {
                return p1 as String
            }
            2 -> {
                val wallet = p1 as Wallet
                return wallet.id
            }
            else -> {
                val wallet = p1 as Wallet
                return wallet.id
            }
        }
    }
}
