/*
 * Adapts one WalletConnect session's wallet-kit callbacks to the app's shared WalletKitDelegate.
 * Each override does no work of its own: it passes its arguments straight on and returns the
 * delegate's result. Any handling therefore happens in WalletKitDelegate, and every listener built
 * from this class routes to that same single handler.
 */
package sessions

import app.send.RequestRepository
import app.wallet2.WalletKitDelegate
import app.wallet2.Web3EventBus
import com.reown.walletkit.client.Wallet
import com.reown.walletkit.client.WalletKit

/**
 * The wallet kit's delegate for a session that started with [proposal]: every event of the kit
 * goes to the app's WalletConnect event hub ([WalletKitDelegate]), whose connection events
 * [web3EventBus] merges for the screens.
 */
class SessionListener(
    val proposal: Wallet.Model.SessionProposal,
    val requestRepository: RequestRepository,
    val web3EventBus: Web3EventBus,
) : WalletKit.WalletDelegate {

    /**
     * The authenticate handler is re-read from WalletKitDelegate on each access, so the kit gets
     * whatever handler the delegate holds at that moment.
     */
    override val onSessionAuthenticate: ((Wallet.Model.SessionAuthenticate, Wallet.Model.VerifyContext) -> Unit)
        get() = WalletKitDelegate.onSessionAuthenticate

    /**
     * Proposals are forwarded with their verify context unchanged, including proposals other than
     * the one this listener was built with.
     */
    override fun onSessionProposal(sessionProposal: Wallet.Model.SessionProposal, verifyContext: Wallet.Model.VerifyContext) =
        WalletKitDelegate.onSessionProposal(sessionProposal, verifyContext)

    override fun onSessionRequest(sessionRequest: Wallet.Model.SessionRequest, verifyContext: Wallet.Model.VerifyContext) =
        WalletKitDelegate.onSessionRequest(sessionRequest, verifyContext)

    override fun onSessionDelete(sessionDelete: Wallet.Model.SessionDelete) = WalletKitDelegate.onSessionDelete(sessionDelete)

    override fun onSessionExtend(session: Wallet.Model.Session) = WalletKitDelegate.onSessionExtend(session)

    override fun onSessionSettleResponse(settleSessionResponse: Wallet.Model.SettledSessionResponse) =
        WalletKitDelegate.onSessionSettleResponse(settleSessionResponse)

    override fun onSessionUpdateResponse(sessionUpdateResponse: Wallet.Model.SessionUpdateResponse) =
        WalletKitDelegate.onSessionUpdateResponse(sessionUpdateResponse)

    override fun onProposalExpired(proposal: Wallet.Model.ExpiredProposal) = WalletKitDelegate.onProposalExpired(proposal)

    override fun onRequestExpired(request: Wallet.Model.ExpiredRequest) = WalletKitDelegate.onRequestExpired(request)

    /**
     * Connection changes pass through here to the same shared delegate as the session events.
     */
    override fun onConnectionStateChange(state: Wallet.Model.ConnectionState) = WalletKitDelegate.onConnectionStateChange(state)

    override fun onError(error: Wallet.Model.Error) = WalletKitDelegate.onError(error)
}
