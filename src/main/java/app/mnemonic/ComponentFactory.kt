package app.mnemonic

import io.noone.androidwallet.App
import wallet.currency.WalletCurrencyComponent

/** Makes the screen component of kind [kind] on the app's graph: 1 is the wallet currency screen's. */
class ComponentFactory(private val kind: Int) : () -> WalletCurrencyComponent? {
    override fun invoke(): WalletCurrencyComponent? = when (kind) {
        1 -> WalletCurrencyComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}
