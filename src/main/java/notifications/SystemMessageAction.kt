package notifications

import io.noone.androidwallet.ui.mainscreen.MainActivity
import systemmessage.SystemMessageType

/** Passes the type of each system message shown to the main screen, which acts on some types. */
class SystemMessageAction(private val activity: MainActivity, private val id: Int) : (SystemMessageType) -> Unit {
    override fun invoke(type: SystemMessageType) {
        activity.handleSystemMessageType(type)
    }
}
