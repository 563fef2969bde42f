package app.lambdas.fragments

import app.wallet.ui2.WalletComponent
import io.noone.androidwallet.App

/** Makes the screen component of kind [kind] on the app's graph: 2 is the wallet screen's. */
class ComponentFactory(private val kind: Int) : () -> WalletComponent? {
    override fun invoke(): WalletComponent? = when (kind) {
        2 -> WalletComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}
