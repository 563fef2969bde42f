package logout

import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogLogoutBinding

/**
 * Asks whether to log out. Logging out forgets the wallets, the PIN and the signed-in account, and
 * the main screen starts again from the welcome screen; cancelling just closes the dialog.
 */
class LogoutDialog : PresenterFragment<LogoutPresenter, DialogLogoutBinding>(R.layout.dialog_logout) {

    override fun createPresenter(): LogoutPresenter =
        LogoutPresenter(App.component().credentialStoreProvider.get())

    override fun bindingFactory(): (View) -> DialogLogoutBinding = DialogLogoutBinding::bind

    override fun onBindPresentationModel(pm: LogoutPresenter) {
        binding.titleText.setText(R.string.logout_title)
        binding.messageText.setText(R.string.logout_message)
        binding.confirmButton.setText(R.string.pin_logout)
        binding.cancelButton.setText(R.string.pin_cancel)
        binding.confirmButton.setOnClickListener { pm.logout() }
        binding.cancelButton.setOnClickListener { dismiss() }
        pm.untilUnbind(pm.inProgress.subscribe { busy ->
            binding.confirmButton.isEnabled = !busy
            binding.cancelButton.isEnabled = !busy
        })
        // The main screen gets Logout once the data is gone, then the dialog closes.
        pm.untilUnbind(pm.loggedOut.subscribe { dismissAllowingStateLoss() })
    }
}
