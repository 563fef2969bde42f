package app.history.di

import app.list.FilterTab
import app.list.HistoryFragment
import app.list.HistoryPm
import app.list.HistorySource
import app.wallet6.AppComponent
import io.noone.androidwallet.App
import io.reactivex.rxjava3.core.Observable
import model.history.HistoryModel
import transaction.StoredData
import transaction.TransactionTexts

/** The history screen's graph: its presenter on the app's operations. */
class HistoryComponent(private val appComponent: AppComponent) {

    fun inject(fragment: HistoryFragment) {
        val walletId = fragment.arguments?.getString(HistoryFragment.ARG_WALLET_ID)
        val assetId = fragment.arguments?.getString(HistoryFragment.ARG_ASSET_ID)
        fragment.historyPm = HistoryPm(appComponent.historySource(walletId, assetId), appComponent.resourcesRepositoryProvider.get(), appComponent.historyFilterStoreProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(fragment: HistoryFragment): HistoryComponent = HistoryComponent(App.appComponent)
    }
}

/**
 * The operations of the user's wallets: the transactions stored in the app's database that the history
 * screen's filter lets through, newest first, each under its asset's name with the other side's
 * address and its signed amount; on a wallet's details page, those of the wallet [walletId] in its asset [assetId].
 */
fun AppComponent.historySource(walletId: String?, assetId: String?): HistorySource =
    HistorySource {
        Observable.combineLatest(
            StoredData.transactions.observeAll(), historyFilterStoreProvider.get().observe(FilterTab.HISTORY)
        ) { transactions, filter ->
            transactions.filter { filter.matches(it) && (walletId == null || it.walletId == walletId && it.assetId == assetId) }.sortedByDescending { it.date }.map {
                HistoryModel(it.id, it.assetName, if (it.isOutgoing) it.addressTo else it.addressFrom, TransactionTexts.amount(it), it.date)
            }
        }
    }
