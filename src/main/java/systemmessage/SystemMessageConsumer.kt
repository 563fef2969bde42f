/*
 * Keeps two snackbar fields: the latest ordinary message and the network-unavailable one. Resumed
 * dismisses and forgets both, and NetworkAvailable does so only for the network one. Every Show
 * dismisses the current ordinary snackbar; a network message also replaces the previous network
 * one.
 */
package systemmessage

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.functions.Consumer
import snackbar.SnackbarPosition

/**
 * Shows the system messages over [activity]'s content as snackbars and passes each shown message's
 * type to [onType]. A network-unavailable message stays until the network is back; the others go
 * after a while. [context] gives the snackbars' styling.
 */
class SystemMessageConsumer(
    private val activity: Activity,
    private val context: Context,
    private val onType: (SystemMessageType) -> Unit
) : Consumer<SystemMessage> {

    /**
     * Held only so it can be dismissed; the field is not cleared when the snackbar times out.
     */
    private var shown: Snackbar? = null
    private var networkMessage: Snackbar? = null

    override fun accept(message: SystemMessage) {
        when (message) {
            SystemMessage.Resumed -> {
                shown?.dismiss()
                networkMessage?.dismiss()
                shown = null
                networkMessage = null
            }
            SystemMessage.NetworkAvailable -> {
                networkMessage?.dismiss()
                networkMessage = null
            }
            is SystemMessage.Show -> {
                show(message)
                // onType runs for every Show message, even one that show dropped for lack of a
                // content view.
                onType(message.type)
            }
        }
    }

    private fun show(message: SystemMessage.Show) {
        // Without a content view the message is not shown at all.
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        val networkUnavailable = message.type == SystemMessageType.NETWORK_UNAVAILABLE
        // An indefinite snackbar stays until it is dismissed here, by NetworkAvailable, Resumed or
        // a newer network message.
        val duration = if (networkUnavailable) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        val snackbar = Snackbar.make(context, content, message.text, duration)
        val gravity = when (message.position) {
            SnackbarPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            SnackbarPosition.MIDDLE -> Gravity.CENTER
            SnackbarPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // Gravity is set only for these two params types; any other parent keeps the snackbar's
        // default placement.
        when (val params = snackbar.view.layoutParams) {
            is FrameLayout.LayoutParams -> params.gravity = gravity
            is CoordinatorLayout.LayoutParams -> params.gravity = gravity
        }
        // A network message also dismisses the ordinary snackbar, but the shown field keeps it
        // until the next ordinary message or Resumed.
        shown?.dismiss()
        if (networkUnavailable) {
            networkMessage?.dismiss()
            networkMessage = snackbar
        } else {
            shown = snackbar
        }
        snackbar.show()
    }
}
