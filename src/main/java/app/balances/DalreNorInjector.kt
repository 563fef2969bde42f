package app.balances

import dalrenor.Injector
import selection.SelectorType
import walletscope.DalreNorScope

/** Gives a wallets selector its presenter for [type] on the user's wallets of [scope]. */
class DalreNorInjector(private val type: SelectorType, private val scope: DalreNorScope) : Injector {
    override fun inject(dalreNorFragment: DalreNorFragment) {
        dalreNorFragment.pm = WalletsSelectorPm(type, scope.appComponent.walletRepositoryProvider)
    }
}
