package app.history.di

import app.list.HistoryFragment
import app.list.HistoryPm
import app.list.HistorySource
import app.wallet6.AppComponent
import io.noone.androidwallet.App
import io.reactivex.rxjava3.core.Observable

/** The history screen's graph: its presenter on the app's operations. */
class HistoryComponent(private val appComponent: AppComponent) {

    fun inject(fragment: HistoryFragment) {
        fragment.historyPm = HistoryPm(appComponent.historySource, appComponent.resourcesRepositoryProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(fragment: HistoryFragment): HistoryComponent = HistoryComponent(App.appComponent)
    }
}

/**
 * The operations of the user's wallets. The stored transactions come in with the app database; until
 * the app component provides them, the history says so as its error.
 */
val AppComponent.historySource: HistorySource
    get() = HistorySource { Observable.error(IllegalStateException("The stored transactions are not in the app component yet")) }
