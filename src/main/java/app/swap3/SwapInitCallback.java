/*
 * Callback that builds, on each invoke, a chain of work for one asset. The controller's
 * loadAssetData result is wrapped in a PeekSource with ReactiveHandler kind 11, then in a
 * FlatMapSource with ReactiveConsumer kind 12. That is wrapped in turn in an ErrorHandledSource
 * with WalletEventHandler kind 11, and finally in a CompletableFromSource. All three handlers are
 * bound to the same controller.
 */
package app.swap3;

import app.exchange2.ReactiveConsumer;
import app.exchange2.ReactiveHandler;

import app.ui.wallet.WalletEventHandler;

import assets.Asset;

import callbacks.Callback;

import completables.CompletableFromSource;

import sources.ErrorHandledSource;
import sources.FlatMapSource;
import sources.PeekSource;

public final class SwapInitCallback implements Callback
{
    public final SwapController store;
    public final Asset request;
    
    public SwapInitCallback(final SwapController store, final Asset request) {
        this.store = store;
        this.request = request;
    }
    
    @Override
    public final Object invoke() {
        final Asset request = this.request;
        final SwapController store = this.store;
        return new CompletableFromSource(new ErrorHandledSource(new FlatMapSource(new PeekSource(store.loadAssetData(request), new ReactiveHandler(store, 11)), new ReactiveConsumer(store, 12)), new WalletEventHandler(store, 11)));
    }
}
