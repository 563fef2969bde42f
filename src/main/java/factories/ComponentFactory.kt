package factories

import app.statistics.StatisticsComponent
import deleteaccount.DeleteAccountComponent
import io.noone.androidwallet.App

/** Makes the screen component of kind [kind] on the app's graph: 2 is the statistics screen's. */
class ComponentFactory(private val kind: Int) : () -> StatisticsComponent? {
    override fun invoke(): StatisticsComponent? = when (kind) {
        2 -> StatisticsComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}

/** Makes the screen component of kind [kind] for [owner] on the app's graph: 1 is the XRP account-delete screen's, for the asset [argument]. */
fun ComponentFactory(kind: Int, owner: Any, argument: String): () -> DeleteAccountComponent? = {
    when (kind) {
        1 -> DeleteAccountComponent(App.appComponent, argument)
        else -> throw IllegalArgumentException("No screen component of kind $kind for $owner")
    }
}
