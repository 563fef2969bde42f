/*
 * Deferred builder of a ConnectAction, run as a Kotlin Function0. The session proposal, connect
 * request, connect source and session request info are captured once at construction. Each
 * invoke() combines them into a ConnectHandler and pairs that handler with the application
 * component taken from App.
 */
package app.walletconnect;

import app.core.holder.ConnectHandler;

import app.core.holder.ConnectRequest;

import app.core.holder.ConnectSource;

import app.wallet6.ApplicationComponent;

import connect.ConnectAction;

import connect.ConnectState;

import io.noone.androidwallet.App;

import session.SessionRequestInfo;

import state.StateKey;

public final class WalletKitClientFactory implements kotlin.jvm.functions.Function0 {
  public final com.reown.walletkit.client.Wallet.Model.SessionProposal walletKitClient;

  public final ConnectRequest repository;

  public final ConnectSource storage;

  public final SessionRequestInfo config;

  public WalletKitClientFactory(final com.reown.walletkit.client.Wallet.Model.SessionProposal walletKitClient,
             final ConnectRequest repository, final ConnectSource storage,
             final SessionRequestInfo config) {
    this.walletKitClient = walletKitClient;
    this.repository = repository;
    this.storage = storage;
    this.config = config;
  }

  @Override
  public final Object invoke() {
    StateKey<ConnectState> connectStateType = WalletConnectConnectDialog.pendingRequests;

    // A new ConnectHandler and ConnectAction are built on every invoke, so repeated calls share no
    // handler state.
    ConnectHandler walletActions = new ConnectHandler(this.walletKitClient, this.repository, storage, config);
    ApplicationComponent currentComponent = App.appComponent;
    ApplicationComponent x = App.Companion.getAppComponent();
    return new ConnectAction(x, walletActions);
  }

}
