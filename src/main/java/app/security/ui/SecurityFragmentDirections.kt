package app.security.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import io.noone.androidwallet.R

/** The navigation actions that leave the security settings. */
class SecurityFragmentDirections private constructor() {

    /** Opens the security flow with its [action] and [backupType] (see [SecurityFlow]). */
    data class OpenSecurityFlow(val action: String, val backupType: String) : NavDirections {
        override val actionId: Int
            get() = R.id.openSecurityFlow

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("action", action)
                putString("backupType", backupType)
            }
    }

    companion object {
        fun openSecurityFlow(action: String, backupType: String): NavDirections =
            OpenSecurityFlow(action, backupType)
    }
}
