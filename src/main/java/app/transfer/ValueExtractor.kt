/*
 * Mapper whose kind picks one of four conversions: the lovelace amount of an address balance, a
 * wallet's identifier, a wallet's display name, or a LayoutHolder around a FrameLayout view.
 */
package app.transfer

import android.view.View
import android.widget.FrameLayout
import app.callback.Mapper
import app.stake.StakeState
import wallet.Wallet
import app.layout.LayoutHolder
import java.math.BigInteger

class ValueExtractor(val kind: Int) : Mapper {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as StakeState.BalanceModels.AddressBalance).assets.firstOrNull { it.name == "lovelace" }?.amount ?: BigInteger.ZERO
        1 -> (o as Wallet).identifier()
        2 -> (o as Wallet).displayName()
        else -> LayoutHolder((o as View) as FrameLayout, 1)
    }
}
