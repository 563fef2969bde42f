package externalscreens

import androidx.fragment.app.Fragment
import navigation.NavigationMessage

/** A message of a feature module that opens one of the module's screens, pushed on the main stack. */
interface ExternalScreenMessage : NavigationMessage {

    fun createFragment(): Fragment
}
