/*
 * Chooses a conversion by kind: a text cast, a Float check that returns Unit, applying Effects to
 * a fragment transaction that is then returned, or a wallet's id.
 */
package app.mapping

import androidx.fragment.app.FragmentTransaction
import wallet.Wallet
import io.noone.androidwallet.ui.mainscreen.MainActivity
import uikit.Effects

class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1 as String
        1 -> { p1 as Float; Unit }
        2 -> { val code = MainActivity.DEFAULT_CODE
            p1 as FragmentTransaction
            Effects.applyTo(p1); p1 }
        else -> (p1 as Wallet).id()
    }
}
