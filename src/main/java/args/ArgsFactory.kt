package args

import app.wallets.WalletsComponent
import io.noone.androidwallet.App

/** Makes the screen component of kind [kind] on the app's graph: 2 is the wallets screen's. */
class ArgsFactory(private val kind: Int) : () -> WalletsComponent? {
    override fun invoke(): WalletsComponent? = when (kind) {
        2 -> WalletsComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}
