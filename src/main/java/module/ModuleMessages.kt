package module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import navigation.NavigationMessage

// The messages a feature module sends to the main screen: go back to Home (optionally with the
// module's result or error), show a dialog or a screen of the module, start an intent or run an
// action on the activity.

/** Back to Home with its wallet tab selected. */
object OpenWalletTabMessage : NavigationMessage

/** Back to Home. */
object OpenHomeMessage : NavigationMessage

/** Back to Home, which takes the module's [result]. */
class ModuleResultMessage(val result: Any) : NavigationMessage

/** Back to Home, which shows the module's [error]. */
class ModuleErrorMessage(val error: Throwable) : NavigationMessage

/**
 * A dialog of the module: [content] with a button for each of [actions]; [cancelable] tells
 * whether back or an outside tap closes it.
 */
class ModuleDialogMessage(
    val content: Content,
    val actions: List<Action>,
    val cancelable: Boolean
) : NavigationMessage {

    @Parcelize
    data class Content(val title: String?, val text: String) : Parcelable

    /** A button: its [title], and the [result] sent back as a [ModuleResultMessage] when pressed. */
    @Parcelize
    data class Action(val title: String, val result: String) : Parcelable
}

/** A screen of the module added over the current one. */
class AddScreenMessage(val fragment: Fragment) : NavigationMessage

/** Starts the intent the module makes from the application's context. */
interface StartIntentMessage : NavigationMessage {
    fun createIntent(context: Context): Intent
}

/** Starts the intent the module makes from the activity (for intents that need one). */
interface StartActivityIntentMessage : NavigationMessage {
    fun createIntent(activity: Activity): Intent
}

/** Runs the module's action on the activity. */
interface ActivityActionMessage : NavigationMessage {
    fun execute(activity: Activity)
}
