/*
 * Fragment screen for wallets. It takes its dependencies from the app component cache, sets its
 * title and binds a WalletViewModel2, which the wallet-sheet callbacks then drive through
 * screenPresenter.
 */
package app.wallet.ui2

import android.os.Bundle
import android.view.View
import app.base.ScreenFragment
import app.ui.binding2.RecyclerBinding
import app.lambdas.fragments.ComponentFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import app.wallet.overview.WalletViewModel2
import assets.Asset
import presentation.Presenter
import wallet.Wallet

class WalletFragment : ScreenFragment() {

    override fun injectDependencies() {
        // The component may be null, and then injection is skipped.
        val component = App.components.getOrCreate(this, ComponentFactory(2))
        component?.inject(this)
    }

    override fun onDestroy() {
        // The component is released before super.onDestroy, so the cached component does not
        // outlive this fragment.
        App.components.release(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the view binding is missing or is not a RecyclerBinding.
        val binding = viewBinding!! as RecyclerBinding

        binding.title.text = requireContext().getString(R.string.wallets_title)
    }

    override fun bindPresenter(presenter: Presenter) {
        super.bindPresenter(presenter)
        // The cast throws ClassCastException for any other presenter type.
        bindWallet(presenter as WalletViewModel2)
    }

    /** Shows [wallet] (picked in the wallets sheet). */
    fun createWalletWith(wallet: Wallet) = (screenPresenter as WalletViewModel2).dataSource.assetSubject.onNext(wallet.id)

    /** Shows the wallet holding [asset] (picked in the wallets sheet). */
    fun importWalletWith(asset: Asset) = showAsset(screenPresenter as WalletViewModel2, asset)
}
