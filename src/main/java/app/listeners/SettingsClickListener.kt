package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import messages.SettingsMessage
import navigation.NavigationMessageDispatcher

/** The settings screen's header (the selected wallet): a tap opens the wallets list. */
class SettingsClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        NavigationMessageDispatcher(fragment).dispatch(SettingsMessage.OpenWallets)
    }
}
