/*
 * Factory that builds a new ContactSyncScheduler on every get, pulling a ContactRepository, a
 * SyncState and a DataStoreGateway from their providers.
 */
package contactsync;

import app.repository2.ContactRepository;

import datastore.DataStoreGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import state.SyncState;

public final class ProviderFactoryA implements Factory {
    public final Provider<DataStoreGateway> clockProvider;
    public final Provider<SyncState> stateProvider;
    public final Provider<ContactRepository> primaryProvider;

    /**
     * The parameter order is repository, state, gateway, which differs from the scheduler
     * constructor's order of gateway, repository, state.
     */
    public ProviderFactoryA(Provider<ContactRepository> provider, Provider<SyncState> provider2, Provider<DataStoreGateway> provider3) {
        this.primaryProvider = provider;
        this.stateProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public final Object get() {
        // The providers are asked in this order on each call, and the values are then reordered
        // for the constructor.
        ContactRepository contactRepository = this.primaryProvider.get();
        SyncState syncState = this.stateProvider.get();
        DataStoreGateway dataStoreGateway = this.clockProvider.get();
        return new ContactSyncScheduler(dataStoreGateway, contactRepository, syncState);
    }
}
