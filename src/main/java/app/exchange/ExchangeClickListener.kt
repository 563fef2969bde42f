package app.exchange

import android.view.View
import app.events2.ScreenEvent
import loginscreen.LoginFragment

/** The click of a configuration dialog's view; kind 0 closes the [BitcoinLikeConfigurationFragment] [target];
 * kind 1 is the action button of the sign-in screen [LoginFragment]. */
class ExchangeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BitcoinLikeConfigurationFragment).dismiss()
            // The sign-in screen's action button: the host opens the wallet creation with its backup.
            1 -> (target as LoginFragment).viewModel.events.postValue(ScreenEvent.WalletCreateEvent.CreateBackup)
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
