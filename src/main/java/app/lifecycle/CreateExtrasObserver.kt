/*
 * Handles ON_CREATE only. When the activity's launch intent carries extras and the toggle reports
 * enabled, the whole extras bundle is passed to the handler; in every other case nothing happens.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.settings.ToggleState
import push.intent.ExtrasHandler

internal class CreateExtrasObserver(
    private val moduleConfig: ToggleState,
    private val extrasHandler: ExtrasHandler,
) : ActivityLifecycleObserver {

    override val events: List<Lifecycle.Event> = listOf(Lifecycle.Event.ON_CREATE)

    override fun onLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // A launch intent without extras ends the call here, before the toggle is read.
                val intentExtras: Bundle = activity.intent.extras ?: return

                if (!moduleConfig.isEnabled) return

                extrasHandler.handle(intentExtras)
            }

            else -> {}
        }
    }
}
