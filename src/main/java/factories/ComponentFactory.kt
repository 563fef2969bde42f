package factories

import deleteaccount.DeleteAccountComponent
import io.noone.androidwallet.App

/** Makes the screen component of kind [kind] for [owner] on the app's graph: 1 is the XRP account-delete screen's, for the asset [argument]. */
class ComponentFactory(private val kind: Int, private val owner: Any, private val argument: String) : () -> DeleteAccountComponent? {
    override fun invoke(): DeleteAccountComponent? = when (kind) {
        1 -> DeleteAccountComponent(App.appComponent, argument)
        else -> throw IllegalArgumentException("No screen component of kind $kind for $owner")
    }
}
