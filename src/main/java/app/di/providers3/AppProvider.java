/*
 * Dagger factory whose id selects what get() returns: id 0 hands back the App already held by an
 * AppHolder argument, and any other id creates a new SendRepository on every call.
 */
package app.di.providers3;

import app.send2.SendRepository;

import holders.AppHolder;

import dagger.internal.Factory;

import io.noone.androidwallet.App;

import sending.SendModule;

public final class AppProvider implements Factory {
    public final int id;
    public final Object arg;

    public AppProvider(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return (App) ((AppHolder) arg).instance;
            default:
                {
                    ((SendModule) arg).getClass();
                    // The cast and getClass() on arg only fail fast, with ClassCastException when
                    // arg is not a SendModule and NullPointerException when it is null.
                    return new SendRepository();
                }
        }
    }
}
