package sheet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.PresenterFragment
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetWalletsBinding
import messages.MainMessage
import walletslist.WalletRowAdapter

/**
 * The wallets sheet (in the first bottom sheet): pick one of the user's wallets, or a coin to make
 * a wallet for. The pick is for the screen under the sheet: the wallet setup when it is that one
 * (target WALLET_SETUP), else the wallet screen (target WALLET).
 */
class WalletsSheetFragment : PresenterFragment<WalletsSheetPm, SheetWalletsBinding>(R.layout.sheet_wallets) {

    private val adapter = WalletRowAdapter { presentationModel.rowClicks.accept(it) }

    override fun providePresenter(): WalletsSheetPm {
        val component = App.appComponent
        return WalletsSheetPm(component.walletRepositoryProvider.get(), component.assetDaoProvider.get(), target())
    }

    override fun bindingFactory(): (View) -> SheetWalletsBinding = SheetWalletsBinding::bind

    override fun bindPresenter(presenter: WalletsSheetPm) {
        binding.sheetTitle.setText(R.string.wallets_sheet_title)
        binding.sheetClose.setOnClickListener { presenter.closeClicks.accept(Unit) }
        binding.sheetList.layoutManager = LinearLayoutManager(requireContext())
        binding.sheetList.adapter = adapter
        presenter.renderWhileBound(presenter.rows) { adapter.submitList(it) }
    }

    private fun target(): MainMessage.Target {
        val screen = requireActivity().supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        return if (screen?.javaClass?.name == WALLET_SETUP_SCREEN) MainMessage.Target.WALLET_SETUP else MainMessage.Target.WALLET
    }

    private companion object {
        const val WALLET_SETUP_SCREEN = "walletsetup.WalletSetupFragment"
    }
}
