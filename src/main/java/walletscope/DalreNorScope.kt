package walletscope

import androidx.fragment.app.Fragment
import app.wallet6.AppComponent
import io.noone.androidwallet.App

/** The graph the wallets selectors are built on: the app's, while the app runs. */
class DalreNorScope(val appComponent: AppComponent) {

    /** Finds the scope of a selector fragment. */
    class Store {
        private var scope: DalreNorScope? = null

        /** The scope [owner] is built on: one for the app, made on the first request. */
        fun get(owner: Fragment): DalreNorScope? = synchronized(this) {
            scope?.takeIf { it.appComponent === App.appComponent }
                ?: DalreNorScope(App.appComponent).also { scope = it }
        }
    }

    companion object {
        @JvmField
        val store = Store()
    }
}
