package main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.listener.BaseMainScreenListener
import app.main.model.ActionItem
import app.main.model.WalletItem
import base.PresenterFragment
import fragmentnav.navigateTo
import home.renderWhileBound
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletTabBinding

/**
 * The wallet tab of Home: the total balance (tap it to hide or show it), the quick actions and the
 * user's wallets. Home finds it under tabs.WalletTab's tag; [startSend] starts a send from it.
 */
class WalletTabFragment : PresenterFragment<WalletTabPm, ScreenWalletTabBinding>(R.layout.screen_wallet_tab),
    BaseMainScreenListener {

    private val adapter = WalletTabAdapter(this)

    override fun providePresenter(): WalletTabPm {
        val component = App.appComponent
        return WalletTabPm(component.walletRepositoryProvider.get(), component.balanceVisibilityProvider.get())
    }

    override fun bindingFactory(): (View) -> ScreenWalletTabBinding = ScreenWalletTabBinding::bind

    override fun bindPresenter(presenter: WalletTabPm) {
        binding.walletTabList.layoutManager = LinearLayoutManager(requireContext())
        binding.walletTabList.adapter = adapter
        presenter.renderWhileBound(presenter.items) { adapter.submitList(it) }
        // A payment scanned for a send (WalletTabPm.startSend names the scanner's result by the
        // wallet's id) opens the send screen from that wallet with the scanned address and amount.
        presenter.renderWhileBound(presenter.items) { items ->
            items.filterIsInstance<WalletItem>().forEach { item ->
                requireActivity().supportFragmentManager.setFragmentResultListener(item.wallet.id, this) { _, result ->
                    val args = app.send2.SendArgs(result.getString(app.scan.ScannerFragment.KEY_TEXT), item.wallet.id)
                    val screen = app.send2.SendFragment.newInstance(args, result.getString(app.scan.ScannerFragment.KEY_AMOUNT))
                    requireActivity().supportFragmentManager.navigateTo(screen)
                }
            }
        }
    }

    /** Starts a send from the wallet at the top of the tab. */
    fun startSend() {
        presentationModel.sendAction.accept(Unit)
    }

    override fun onBalanceClicked() {
        presentationModel.balanceClicks.accept(Unit)
    }

    override fun onActionClicked(item: ActionItem) {
        presentationModel.actionClicks.accept(item)
    }

    override fun onWalletClicked(item: WalletItem) {
        presentationModel.walletClicks.accept(item.wallet)
    }
}
