/*
 * Presenter behind the WalletConnect sessions screen. Click inputs from the fragment become
 * navigation or selected-session events through doOnNext. URI strings sent to sessionsRequest are
 * handed to the wallet kit's core pairing client. loadSessions builds the list with one load on
 * subscription plus one for each event-bus emission; each load fetches active sessions on the io
 * scheduler and publishes WcSessionListItem lists into sessions, which starts as a single loading
 * item.
 */
package app.walletconnect.ui

import com.reown.android.Core
import com.reown.walletkit.client.WalletKit
import com.reown.walletkit.client.i_2
import com.reown.walletkit.client.j_2
import app.wallet2.Web3EventBus
import app.core.holder.ValueHolder
import io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.list.ListItem
import lists.items.LoadingListItem
import navigation.NavigationEvent
import base.BasePresenter
import presentation.BindingHelper
import pm.EventFlow
import pm.EventFlowFactory
import presentation.Observables
import presentation.Presenter
import presentation.PresenterProperty
import pm.ReplayStream
import repositories.CredentialsRepository
import app.rx.combine.observeOnIoObservable
import app.rx.subscribeOnIo
import rxutils.observeOnMainObservable

/**
 * WalletConnect sessions list: loads the active sessions, reloads them on
 * every event of [repository] and pairs with URIs passed to [sessionsRequest].
 */
class WalletConnectSessionsViewModel(
    val walletConnectClient: CredentialsRepository,
    val repository: Web3EventBus
) : BasePresenter() {

    val selectedSession: EventFlow<WcSessionListItem> =
        EventFlowFactory.create(this)

    val navigationEvents: EventFlow<NavigationEvent> = EventFlowFactory.create(this)

    /**
     * Each tap on the header's button emits a Back navigation event.
     */
    val title: PresenterProperty<Unit> =
        BindingHelper.action(this) { clicks: Observable<Unit> ->
            clicks.doOnNext { Presenter.emit(navigationEvents, NavigationEvent.Back) }
        }
    /**
     * Starts with one LoadingListItem, so the list shows a placeholder until the first load
     * replaces it.
     */
    val sessions: ReplayStream<List<ListItem>> =
        Observables.create(this, listOf(LoadingListItem))

    val sessionClicks: PresenterProperty<WcSessionListItem> =
        BindingHelper.action(this) { clicks: Observable<WcSessionListItem> ->
            clicks.doOnNext { item -> Presenter.emit(selectedSession, item) }
        }

    val pairingUi: PresenterProperty<Unit> =
        BindingHelper.action(this) { clicks: Observable<Unit> ->
            clicks.doOnNext { Presenter.emit(navigationEvents, NavigationEvent.Next) }
        }

    val sessionsRequest: PresenterProperty<String> =
        BindingHelper.action(this) { uris: Observable<String> ->
            uris.doOnNext { uri ->
                val pairParams = com.reown.walletkit.client.Wallet.Params.Pair(uri)
                // The success and error callbacks given to i_2 and j_2 are empty lambdas, so the
                // pairing result does not change this presenter's state.
                val onSuccess: (com.reown.walletkit.client.Wallet.Params.Pair) -> Unit = {}
                val onError: (Any) -> Unit = {}
                val coreClient = WalletKit.coreClient
                coreClient.Pairing.pair(Core.Params.Pair(uri), i_2(onSuccess, pairParams), j_2(onError))
            }
        }

    override fun loadSessions() {
        // Reload the sessions once at start and then on every event, each load on the io scheduler.
        val onSessionsResumed = repository.events.hide()
            .map { _: ValueHolder -> Unit }
            .startWith(Single.just(Unit))
            .switchMapSingle {
                // switchMapSingle drops a fetch that is still running when a newer event arrives,
                // so only the latest result reaches the list, and a failed fetch turns into an
                // empty list instead of ending the stream.
                Single.fromCallable(ActiveSessionsCallable())
                    .subscribeOnIo()
                    .onErrorReturn { emptyList() }
                    .map { activeSessions -> activeSessions.map { session -> WcSessionListItem(session) } }
            }
            .observeOnIoObservable()
            .observeOnMainObservable()

        // The error handler ignores failures; after an error the stream stops and sessions keeps
        // its last value.
        val sub = onSessionsResumed.subscribe(
            { listItems -> Presenter.update(sessions, listItems) },
            { }
        )

        // Added to disposables, so the subscription ends when the presenter's disposables are
        // cleared.
        disposables.add(sub)
    }
}
