package walletslist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.PresenterFragment
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletsListBinding

/** The user's wallets, opened from the settings; a tap opens the wallet's details. */
class WalletsListFragment : PresenterFragment<WalletsListPm, ScreenWalletsListBinding>(R.layout.screen_wallets_list) {

    private val adapter = WalletRowAdapter { presentationModel.walletClicks.accept(it) }

    override fun providePresenter(): WalletsListPm = WalletsListPm(App.appComponent.walletRepositoryProvider.get())

    override fun bindingFactory(): (View) -> ScreenWalletsListBinding = ScreenWalletsListBinding::bind

    override fun bindPresenter(presenter: WalletsListPm) {
        binding.walletsTitle.setText(R.string.wallets_list_title)
        binding.walletsBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.walletsList.layoutManager = LinearLayoutManager(requireContext())
        binding.walletsList.adapter = adapter
        presenter.renderWhileBound(presenter.rows) { adapter.submitList(it) }
    }
}
