package app.wallet.ui2

import android.widget.Toast
import app.presentation.handle
import app.presentation.observe
import app.ui.binding2.RecyclerBinding
import app.wallet6.AppComponent
import assets.Asset
import javax.inject.Provider
import wallets.WalletsRepository

/** The wallet screen's graph: its presenter on the user's wallets, and the list showing its rows. */
class WalletComponent(private val appComponent: AppComponent) {

    /**
     * Gives [fragment] its presenter and list, and the presenter the wallet to show: the one of the
     * "walletId" argument, or the one holding the "asset" argument.
     */
    fun inject(fragment: WalletFragment) {
        val pm = WalletPm(appComponent.walletRepositoryProvider, appComponent.walletControllerProvider)
        fragment.screenPresenter = pm
        fragment.listAdapter = WalletRowsAdapter(pm)
        val args = fragment.arguments
        args?.getString("walletId")?.let { pm.showWallet(it) }
        @Suppress("DEPRECATION")
        (args?.getParcelable<Asset>("asset"))?.let { pm.showAsset(it) }
    }
}

/** Binds the wallet screen's title and list to [pm]. */
internal fun WalletFragment.bindWallet(pm: WalletPm) {
    val binding = binding as RecyclerBinding
    binding.title.setOnClickListener { pm.titleClicks.accept(Unit) }
    pm.title.observe { binding.title.text = it }
    pm.rowsChanged.handle { listAdapter.notifyDataSetChanged() }
    pm.error.observe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
}
