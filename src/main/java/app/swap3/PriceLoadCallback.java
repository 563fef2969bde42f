/*
 * Callback that, on each invoke, builds a new completable for one asset. It loads settings for the
 * asset's code through the controller's settings store and wraps that in a SingleStream. It then
 * flat-maps the result through a CrossProcessFileLock of kind 1 bound to the same controller and
 * asset.
 */
package app.swap3;

import app.assetdetail.CrossProcessFileLock;

import assets.Asset;

import callbacks.Callback;

import completables.CompletableFromSource;

import singles.SingleStream;

import sources.FlatMapSource;

public final class PriceLoadCallback implements Callback
{
    public final SwapController store;
    public final Asset request;
    
    public PriceLoadCallback(final SwapController store, final Asset request) {
        this.store = store;
        this.request = request;
    }
    
    @Override
    public final Object invoke() {
        final SwapController store = this.store;
        return new CompletableFromSource(new FlatMapSource(new SingleStream(store.settings.load(this.request.code)), new CrossProcessFileLock(1, store, this.request)));
    }
}
