/*
 * Connects RenameWalletPm to the rename screen. Close clicks, save clicks and every text edit go
 * to the presenter. The presenter's current name fills the input, and its canSave flag enables the
 * save button. The wallet id comes from the arguments that newInstance sets.
 */
package rename

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import base.PresenterFragment
import fragmentargs.withArguments
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenRenameWalletBinding

/** Rename a wallet, in the first sheet (opened from the wallet's details). */
class RenameWalletFragment : PresenterFragment<RenameWalletPm, ScreenRenameWalletBinding>(R.layout.screen_rename_wallet) {

    override fun providePresenter(): RenameWalletPm =
        RenameWalletPm(App.appComponent.walletRepositoryProvider.get(), requireArguments().getString(ARG_WALLET_ID)!!)

    override fun bindingFactory(): (View) -> ScreenRenameWalletBinding = ScreenRenameWalletBinding::bind

    override fun bindPresenter(presenter: RenameWalletPm) {
        binding.renameClose.setOnClickListener { presenter.closeClicks.accept(Unit) }
        binding.renameSave.setOnClickListener { presenter.saveClicks.accept(Unit) }
        binding.renameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so nameChanges always receives a
                // String.
                presenter.nameChanges.accept(s?.toString().orEmpty())
            }
        })
        presenter.renderWhileBound(presenter.currentName) { name ->
            if (binding.renameInput.text.isEmpty()) {
                binding.renameInput.setText(name)
                // Moves the cursor to the end of the filled-in name.
                binding.renameInput.setSelection(name.length)
            }
        }
        presenter.renderWhileBound(presenter.canSave) { binding.renameSave.isEnabled = it }
    }

    companion object {
        private const val ARG_WALLET_ID = "walletId"

        fun newInstance(walletId: String): RenameWalletFragment = RenameWalletFragment().withArguments(ARG_WALLET_ID to walletId)
    }
}
