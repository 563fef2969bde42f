/*
 * Concrete bottom navigation presenter that passes its dependencies to BottomNavigationBase and
 * adds tab switching and feature module hooks. Tab selections become SelectTab commands on
 * loadingState. A module result first switches to the wallet tab and then runs a wallet sync whose
 * failure is swallowed, so a failed sync does not end the result stream. Module errors become
 * error messages, and NavigationClickConsumer logs analytics for three of the bar's items.
 */
package app.bottomnav

import app.analytics.AnalyticsTracker
import app.callbacks.ClickChainBuilder
import app.features.FeatureToggle
import app.flags.FlagsInteractor
import app.messaging.MessagingService
import app.session.SessionManager
import presentation.BindingHelper
import app.sync.HistorySync
import app.sync.MessageProcessor
import app.sync.ScreenTracker
import sync.SyncManager as WalletSyncController
import app.tracking.NavigationPresenterEvents
import app.alerts.AnalyticsEvent
import app.wallet.WalletRepository
import io.noone.androidwallet.R
import io.reactivex.rxjava3.functions.Consumer
import home.TabSelection
import messages.MainMessage
import presentation.PresenterProperty
import tabs.WalletTab

class NavigationPresenter(
    val navigator: NavigationPresenterEvents,
    sessionManager: SessionManager,
    walletRepository: WalletRepository,
    analytics: AnalyticsTracker,
    flagsInteractor: FlagsInteractor,
    messagingService: MessagingService,
    messageProcessor: MessageProcessor,
    walletSync: WalletSyncController,
    historySync: HistorySync,
    screenTracker: ScreenTracker,
    featureToggle: FeatureToggle
) : BottomNavigationBase(
    sessionManager, walletRepository, analytics, flagsInteractor,
    messagingService, messageProcessor, walletSync, historySync, screenTracker,
    featureToggle
) {
    val navigationBarClick = BindingHelper.bind(this, ClickChainBuilder(this, 2))

    /** The screens the tabs are switched to from elsewhere (the screen's showWalletScreen...). */
    val stateHolder: PresenterProperty<ActionToScreen>
        get() = screenSubject

    /** Shows a tab: another screen sends the user to it. */
    val selectTabAction = action<TabSelection> { selections ->
        selections.doOnNext { StateConsumer(this).accept(NavigationCommand.SelectTab(it)) }
    }

    /**
     * A feature module finished with a result: what it did may have moved funds, so the wallet tab
     * shows and the wallets sync now.
     */
    val moduleResultAction = action<Any> { results ->
        results.doOnNext { selectTabAction.accept(TabSelection(WalletTab, false)) }
            .flatMap { walletSync.sync().onErrorComplete().toObservable<Any>() }
    }

    /** A feature module failed: its error is shown. */
    val moduleErrorAction = action<Throwable> { errors ->
        errors.doOnNext { navigationMessages.accept(MainMessage.ShowError(it)) }
    }
}

/**
 * Maps a clicked navigation item id to an analytics event name and logs it through the navigator's
 * analytics client; it reads only the navigator from the presenter.
 */
class NavigationClickConsumer(val presenter: NavigationPresenter) : Consumer<Int> {
    override fun accept(t: Int) {
        // Ids other than the loan, markets and assets items log nothing; the loan item logs the
        // account event and the assets item the home event.
        when (t) {
            R.id.nav_item_loan -> {
                val navigator = presenter.navigator
                navigator.analytics.client.log(AnalyticsEvent("navigation_click_account"))
            }
            R.id.nav_item_markets -> {
                val navigator = presenter.navigator
                navigator.analytics.client.log(AnalyticsEvent("navigation_click_market"))
            }
            R.id.nav_item_assets -> {
                val navigator = presenter.navigator
                navigator.analytics.client.log(AnalyticsEvent("navigation_click_home"))
            }
            else -> Unit
        }
    }

}
