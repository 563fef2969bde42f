/*
 * Attaches a stored session proposal to a Session. It builds a SessionListener from the proposal,
 * the component's request repository and its Web3 event bus, then registers that listener as the
 * wallet kit's delegate. The component and the proposal are fixed at construction, so every
 * attached session gets a listener for the same proposal.
 */
package app.walletconnect2;

import checks.NullChecks;

import app.wallet2.Web3EventBus;

import app.wallet6.AppComponent;

import sessions.Session;
import sessions.SessionListener;

import app.send.RequestRepository;

public final class WalletConnectHandler implements SessionAttacher {
    public final com.reown.walletkit.client.Wallet.Model.SessionProposal client;
    public final AppComponent sessionRepository;

    public WalletConnectHandler(AppComponent sessionRepository, com.reown.walletkit.client.Wallet.Model.SessionProposal client) {
        this.client = client;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public final void attachSession(Session session) {
        AppComponent sessionRepository = this.sessionRepository;
        RequestRepository requestRepository = sessionRepository.getRequestRepository();
        Web3EventBus web3EventBus = sessionRepository.getWeb3EventBus();
        // The event bus is checked before the listener is built, so the check runs before the
        // session is modified.
        NullChecks.require(web3EventBus);
        com.reown.walletkit.client.Wallet.Model.SessionProposal client = this.client;
        // Overwrites any listener the session already had; the wallet kit reports its events to it.
        session.listener = new SessionListener(client, requestRepository, web3EventBus);
        // WalletKit.INSTANCE is one shared object, so the listener from the most recent
        // attachSession call is the delegate that receives wallet kit events.
        com.reown.walletkit.client.WalletKit.INSTANCE.setWalletDelegate(session.listener);
    }
}
