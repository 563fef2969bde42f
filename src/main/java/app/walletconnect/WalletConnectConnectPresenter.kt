package app.walletconnect

import app.core.holder.ConnectRequest
import app.core.holder.RejectReason
import app.wallet2.WalletKitDelegate
import asset.Network
import base.BasePresenter
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import logging.AppLogger
import pm.EventFlow
import pm.EventFlowFactory
import pm.ReplayStream
import presentation.BindingHelper
import presentation.Observables
import presentation.PresenterProperty
import wallets.WalletsRepository

/**
 * The connect dialog of a WalletConnect session proposal: shows the dapp ([dappState]); Connect
 * approves the proposal with the wallet's EVM and Solana accounts on the chains it asks for, Close
 * (or leaving the dialog unanswered) rejects it. [dialogEvents] closes the dialog.
 */
class WalletConnectConnectPresenter(
    val args: ConnectArgs,
    private val walletsRepository: Provider<WalletsRepository>,
) : BasePresenter() {

    private val proposal = args.sessionProposal

    /** Set once the proposal is approved or rejected. */
    private var answered = false

    val dappState: ReplayStream<ConnectRequest> = Observables.create(
        this,
        args.dapp ?: ConnectRequest(proposal.proposerPublicKey, proposal.name, proposal.url, proposal.description, proposal.icons)
    )

    val dialogEvents: EventFlow<Unit> = EventFlowFactory.create(this)

    val closeClicks: PresenterProperty<Unit> = BindingHelper.action(this) { clicks: Observable<Unit> ->
        clicks.doOnNext {
            reject()
            BasePresenter.close(dialogEvents)
        }
    }

    val connectClicks: PresenterProperty<Unit> = BindingHelper.action(this) { clicks: Observable<Unit> ->
        clicks.filter { !answered }.doOnNext { answered = true }.switchMapSingle {
            Single.defer { walletsRepository.get().observeWallets().firstOrError() }
                .map { wallets -> namespaces(wallets) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(::approve)
                .doOnError { e ->
                    // Without the wallet's accounts on the namespaces the proposal requires, it can't be
                    // approved: it is turned down.
                    AppLogger.e(e)
                    answered = false
                    reject()
                    BasePresenter.close(dialogEvents)
                }
                .onErrorReturnItem(emptyMap())
        }
    }

    /** Dismissing the dialog without an answer rejects the proposal. */
    val dismissEvents: PresenterProperty<Unit> = BindingHelper.action(this) { dismisses: Observable<Unit> ->
        dismisses.doOnNext { reject() }
    }

    private fun approve(namespaces: Map<String, Wallet.Model.Namespace.Session>) {
        WalletKit.approveSession(
            Wallet.Params.SessionApprove(proposal.proposerPublicKey, namespaces),
            {
                WalletKitDelegate.pendingProposal = null
                BasePresenter.close(dialogEvents)
            },
            { error ->
                AppLogger.e(error.throwable)
                WalletKitDelegate.pendingProposal = null
                BasePresenter.close(dialogEvents)
            }
        )
    }

    private fun reject() {
        if (answered) return
        answered = true
        WalletKitDelegate.rejectSessionProposal(proposal.proposerPublicKey, RejectReason.BY_USER)
    }

    /**
     * One session namespace for each namespace the proposal asks for ("eip155" or "solana") that
     * the wallet holds an address for: each of its chains with that address ("eip155:1:0x...").
     * Fails when a required namespace has no address.
     */
    private fun namespaces(wallets: List<wallet.Wallet>): Map<String, Wallet.Model.Namespace.Session> {
        val evmAddress = wallets.firstOrNull { (it.family == Network.ETH || it.family == Network.EVM) && it.address.isNotEmpty() }?.address
        val solanaAddress = wallets.firstOrNull { it.family == Network.SOLANA && it.address.isNotEmpty() }?.address
        val asked = (proposal.requiredNamespaces.keys + proposal.optionalNamespaces.keys)
        return asked.mapNotNull { key ->
            val address = when (key) {
                "eip155" -> evmAddress
                "solana" -> solanaAddress
                else -> null
            } ?: return@mapNotNull null
            val parts = listOfNotNull(proposal.requiredNamespaces[key], proposal.optionalNamespaces[key])
            val chains = parts.flatMap { it.chains.orEmpty() }.distinct()
            key to Wallet.Model.Namespace.Session(
                chains,
                chains.map { "$it:$address" },
                parts.flatMap { it.methods }.distinct(),
                parts.flatMap { it.events }.distinct()
            )
        }.toMap().also { namespaces ->
            val missing = proposal.requiredNamespaces.keys - namespaces.keys
            check(missing.isEmpty()) { "The wallet has no account for the required namespaces $missing" }
        }
    }
}
