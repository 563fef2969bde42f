package factories

import app.statistics.StatisticsComponent
import io.noone.androidwallet.App

/** Makes the screen component of kind [kind] on the app's graph: 2 is the statistics screen's. */
class ComponentFactory(private val kind: Int) : () -> StatisticsComponent? {
    override fun invoke(): StatisticsComponent? = when (kind) {
        2 -> StatisticsComponent(App.appComponent)
        else -> throw IllegalArgumentException("No screen component of kind $kind")
    }
}
