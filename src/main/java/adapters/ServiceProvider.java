/*
 * Provider that returns a new object on each get: kind 0 gives CoreHolder and any other kind gives
 * StorageHelper. Before building, source is cast to LoaderMapper or NotificationMapper and
 * getClass is called, so a null or mistyped source fails on get.
 */
package adapters;

import app.codec.LoaderMapper;

import app.core.holder.CoreHolder;

import notifications.NotificationMapper;

import storage.StorageHelper;

public final class ServiceProvider implements javax.inject.Provider {
    public final int kind;
    public final Object source;

    public ServiceProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ((LoaderMapper) this.source).getClass();
                return new CoreHolder();
            default:
                ((NotificationMapper) this.source).getClass();
                return new StorageHelper();
        }
    }
}
