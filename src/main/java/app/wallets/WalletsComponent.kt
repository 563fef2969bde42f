package app.wallets

import app.wallet6.AppComponent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import walletslist.WalletRowAdapter
import walletslist.WalletsListPm

/** The wallets screen's graph: the presenter of the user's wallets, and the list showing its rows. */
class WalletsComponent(private val appComponent: AppComponent) {

    /** Gives [fragment] its presenter and list; the list shows the presenter's rows while the presenter lives. */
    fun bind(fragment: WalletsFragment) {
        val pm = WalletsListPm(appComponent.walletRepositoryProvider.get())
        val adapter = WalletRowAdapter { pm.walletClicks.accept(it) }
        pm.disposables.add(pm.rows.observeOn(AndroidSchedulers.mainThread()).subscribe { adapter.submitList(it) })
        fragment.screenPresenter = pm
        fragment.listAdapter = adapter
    }
}
