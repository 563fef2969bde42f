/*
 * Handles send clicks on an EventWrapper of a wallet. When a wallet is present, it tracks
 * home_click_send and sends SendClicked with the wallet's id and a null second argument.
 */
package app.home.ui

import app.alerts.AnalyticsEvent
import app.events2.ScreenEvent
import domain.AnalyticsSink
import func.ThrowingConsumer
import relays.sendEvent
import wallet.Wallet
import common.EventWrapper

internal class SendClickObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        val walletOptional = t as EventWrapper<Wallet>
        val wallet = walletOptional.value
        // An empty wrapper is dropped with no analytics event, whereas ReceiveClickObserver tracks
        // its event before checking.
        if (wallet != null) {
            val event = AnalyticsEvent("home_click_send")
            (presenter.navigator.sink as AnalyticsSink).client.track(event)
            presenter.events sendEvent ScreenEvent.SendClicked(wallet.id, null)
        }
    }
}
