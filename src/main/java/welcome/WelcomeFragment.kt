package welcome

import android.view.View
import app.ui.binding2.ScreenLoginBinding
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The start screen of a user who is not signed in: create a wallet, import one, or restore a
 * backup. While the stored wallets are looked at, the buttons wait and the progress shows.
 */
class WelcomeFragment : PresenterFragment<WelcomePresenter, ScreenLoginBinding>(R.layout.screen_login) {

    override fun createPresenter(): WelcomePresenter = WelcomePresenter(App.component().credentialStoreProvider)

    override fun bindingFactory(): (View) -> ScreenLoginBinding = ScreenLoginBinding::bind

    override fun onBindPresentationModel(pm: WelcomePresenter) {
        val binding = binding
        binding.titleText.setText(R.string.welcome_title)
        binding.actionButton.setText(R.string.welcome_create_wallet)
        binding.importWalletText.setText(R.string.welcome_import_wallet)
        binding.signInButton.setText(R.string.welcome_import_backup)
        binding.actionButton.setOnClickListener { pm.createWallet() }
        binding.importWalletText.setOnClickListener { pm.importWallet() }
        binding.signInButton.setOnClickListener { pm.importBackup() }
        pm.untilUnbind(pm.inProgress.observeOn(AndroidSchedulers.mainThread()).subscribe { busy ->
            binding.actionButton.isEnabled = !busy
            binding.importWalletText.isEnabled = !busy
            binding.signInButton.isEnabled = !busy
            binding.progressLayout.visibility = if (busy) View.VISIBLE else View.GONE
        })
    }

    override fun onResume() {
        super.onResume()
        presentationModel.checkWallets()
    }
}
