/*
 * Dagger factory where one stored argument and an integer id choose among four objects built fresh
 * on each get() call: id 0 a StorageService, 1 a Wrapper around a Repository from a nested
 * factory, 2 a Service, any other id a StoreService over a Store. Each id must be paired with an
 * argument of the type its branch casts to.
 */
package app.di.providers3;

import app.swap3.StoreService;

import checks.NullChecks;

import graph.AppProviders;

import dagger.internal.Factory;

import modules.CoreModule;

import platform.Service;

import repository.Repository;

import storage.StorageService;

import store.Store;

import wrappers.Wrapper;

public final class CompositeProvider implements Factory {
    public final int id;
    public final Object arg;

    public CompositeProvider(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    ((NullChecks) arg).getClass();
                    return new StorageService();
                }
            case 1:
                {
                    // The nested factory is asked again on every call, so each Wrapper gets
                    // whatever Repository that factory yields at that moment.
                    Repository repository = (Repository) ((Factory) arg).get();
                    return new Wrapper(repository);
                }
            case 2:
                {
                    ((CoreModule) arg).getClass();
                    return new Service();
                }
            default:
                {
                    // Every id above 2, and any negative id, lands here.
                    Store store = (Store) ((AppProviders.StoreSource) arg).get();
                    return new StoreService(store);
                }
        }
    }
}
