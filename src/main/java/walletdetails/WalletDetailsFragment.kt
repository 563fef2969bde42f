package walletdetails

import android.view.View
import base.PresenterFragment
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletDetailsBinding

/** A wallet's details (argument "walletId"), opened from the wallets list; it offers renaming the wallet. */
class WalletDetailsFragment : PresenterFragment<WalletDetailsPm, ScreenWalletDetailsBinding>(R.layout.screen_wallet_details) {

    override fun providePresenter(): WalletDetailsPm =
        WalletDetailsPm(App.appComponent.walletRepositoryProvider.get(), requireArguments().getString(ARG_WALLET_ID)!!)

    override fun bindingFactory(): (View) -> ScreenWalletDetailsBinding = ScreenWalletDetailsBinding::bind

    override fun bindPresenter(presenter: WalletDetailsPm) {
        binding.walletDetailsBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.walletDetailsRename.setOnClickListener { presenter.renameClicks.accept(Unit) }
        presenter.renderWhileBound(presenter.details) { details ->
            binding.walletDetailsName.text = details.name
            binding.walletDetailsNetwork.text = details.network
            binding.walletDetailsBalance.text = details.balance
            binding.walletDetailsAddress.text = details.address
        }
    }

    private companion object {
        const val ARG_WALLET_ID = "walletId"
    }
}
