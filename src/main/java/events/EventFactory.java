/*
 * Dagger factory that, for id 0, returns the LoaderMapper payload already held by an
 * ActionDispatcher after a null check, and for any other id creates a new Holder.
 */
package events;

import app.wallet.ui.ActionDispatcher;

import checks.NullChecks;

import eventdata.Holder;

import dagger.internal.Factory;

import loaders.LoaderMapper;

import app.codec.TimestampHelper;

public final class EventFactory implements Factory {
    public final int id;
    public final Object arg;

    public EventFactory(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // No new object is made here: the dispatcher's own payload is handed out, so
                    // callers get whatever instance that field holds.
                    LoaderMapper payload = (LoaderMapper) ((ActionDispatcher) this.arg).payload;
                    NullChecks.check(payload);
                    return payload;
                }
            default:
                {
                    ((TimestampHelper) this.arg).getClass();
                    return new Holder();
                }
        }
    }
}
