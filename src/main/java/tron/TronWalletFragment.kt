package tron

import android.view.View
import base.PresenterFragment
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenTronWalletBinding

/** A Tron wallet's resources (argument "args_wallet", a [TronWalletArgs]): energy, bandwidth and the TRX frozen for them. */
class TronWalletFragment : PresenterFragment<TronWalletPm, ScreenTronWalletBinding>(R.layout.screen_tron_wallet) {

    override fun providePresenter(): TronWalletPm {
        @Suppress("DEPRECATION")
        val args = requireArguments().getParcelable<TronWalletArgs>(ARG_WALLET)!!
        return TronWalletPm(App.appComponent.walletRepositoryProvider.get(), args.walletId)
    }

    override fun bindingFactory(): (View) -> ScreenTronWalletBinding = ScreenTronWalletBinding::bind

    override fun bindPresenter(presenter: TronWalletPm) {
        binding.tronBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        presenter.renderWhileBound(presenter.resources) { resources ->
            binding.tronName.text = resources.name
            binding.tronBalance.text = resources.balance
            binding.tronEnergy.text = getString(R.string.tron_energy, resources.energyAvailable, resources.energyTotal)
            binding.tronBandwidth.text = getString(R.string.tron_bandwidth, resources.netAvailable, resources.netTotal)
            binding.tronFrozenEnergy.text = getString(R.string.tron_frozen_energy, resources.frozenForEnergy)
            binding.tronFrozenBandwidth.text = getString(R.string.tron_frozen_bandwidth, resources.frozenForNet)
        }
    }

    private companion object {
        const val ARG_WALLET = "args_wallet"
    }
}
