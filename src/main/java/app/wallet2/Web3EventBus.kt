/*
 * Holds the streams a web3 screen reacts to, plus two outgoing actions on wallet-kit sessions.
 * Incoming items are built from the wallet kit's connection relay, delayed two seconds, and merged
 * with requests pushed into requestSubject. UI events and session-request answers go out on their
 * own relays. Rejecting a request reports it on sessionRequestEvents before telling the wallet
 * kit, and a deleted session is fed back into the connection relay as a DisconnectRequest.
 */
package app.wallet2

import app.core.holder.DisconnectRequest
import app.core.holder.RejectReason as ValidationReason
import app.core.holder.ValueHolder
import app.core.holder.Web3EventBusDependency
import app.core.holder.Web3UiEvent
import logging.AppLogger
import outlines.RelayObservables
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class Web3EventBus(useCase: Web3RequestHandlerUseCase, dependency: Web3EventBusDependency) {
    var activity: AppCompatActivity? = null

    var connectionEvents: io.reactivex.rxjava3.disposables.Disposable? = null

    val useCase = useCase

    /**
     * As a BehaviorRelay, it replays its latest request to each new subscriber of events.
     */
    val requestSubject: com.jakewharton.rxrelay3.BehaviorRelay<ValueHolder> = com.jakewharton.rxrelay3.BehaviorRelay.create()

    // Connection events from the wallet kit merged with locally submitted requests
    val events: Observable<ValueHolder> = Observable
        .merge(
            WalletKitDelegate.connectionEvents.let { relay ->
                RelayObservables.fromRelay(relay, relay)
                    .delay(2L, TimeUnit.SECONDS)
            },
            requestSubject.hide()
        )

    val uiEvents: com.jakewharton.rxrelay3.PublishRelay<Web3UiEvent> = com.jakewharton.rxrelay3.PublishRelay.create()

    /** The answers the request screen gives to the dapp browser's requests. */
    val sessionRequestEvents: io.reactivex.rxjava3.subjects.PublishSubject<app.core.holder.SessionRequestEvent> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Rejects the given request with reason BY_USER, and publishes the rejection on
     * [sessionRequestEvents] for a request of the dapp browser.
     */
    fun publish(
        topic: String,
        currentRequestId: Long
    ) {
        sessionRequestEvents.onNext(app.core.holder.SessionRequestEvent(currentRequestId, app.core.holder.SessionRequestType.Rejected, ValidationReason.BY_USER.message))
        // A failure from the wallet kit is only logged, and the rejection already published on
        // sessionRequestEvents stays as sent.
        try {
            with(WalletKitDelegate) {
                WalletKitDelegate.rejectRequest(
                    topic,
                    currentRequestId,
                    ValidationReason.BY_USER
                )
            }
        } catch (e: Exception) {
            AppLogger.d(e)
        }
    }

    fun submitDeleteSession(sessionDelete: com.reown.walletkit.client.Wallet.Model.SessionDelete) {
        try {
            // The deletion goes through the same relay that feeds events, not a separate stream.
            WalletKitDelegate.connectionEvents.accept(
                DisconnectRequest(sessionDelete)
            )
            AppLogger.d("WC: submitDeleteSession: $sessionDelete")
        } catch (e: Exception) {
            AppLogger.d(e)
        }
    }
}
