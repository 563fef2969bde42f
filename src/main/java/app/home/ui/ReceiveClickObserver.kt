/*
 * Handles receive clicks by first tracking home_click_receive. It then opens receive for the
 * wrapped wallet's id. When the wrapper holds no wallet, it instead pushes RECEIVE_SCREEN to the
 * presenter's callerScreens relay.
 */
package app.home.ui

import app.alerts.AnalyticsEvent
import app.events2.ScreenEvent
import domain.AnalyticsSink
import func.ThrowingConsumer
import relays.sendEvent
import app.asset.ui.CallerScreen
import wallet.Wallet
import common.EventWrapper

internal class ReceiveClickObserver<T>(val presenter: MainPm) : ThrowingConsumer<T> {

    override fun accept(t: T) {
        // The cast checks only EventWrapper, not its type argument.
        val walletOptional = t as EventWrapper<Wallet>
        val event = AnalyticsEvent("home_click_receive")
        (presenter.navigator.sink as AnalyticsSink).client.track(event)
        val wallet = walletOptional.value
        if (wallet != null) {
            presenter.events sendEvent ScreenEvent.ReceiveClicked(wallet.id)
        } else {
            presenter.callerScreens sendEvent CallerScreen.Source.RECEIVE_SCREEN
        }
    }
}
