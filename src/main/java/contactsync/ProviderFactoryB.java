/*
 * Factory that builds a new ContactSyncController on every get from a SyncState, a
 * ContactRepository and a DataStoreGateway taken from providers.
 */
package contactsync;

import app.repository2.ContactRepository;

import datastore.DataStoreGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

import state.SyncState;

public final class ProviderFactoryB implements Factory {
    public final Provider<DataStoreGateway> clockProvider;
    public final Provider<ContactRepository> primaryProvider;
    public final Provider<SyncState> stateProvider;

    /**
     * The parameter order is state, repository, gateway, which differs from ProviderFactoryA and
     * from the controller constructor's order.
     */
    public ProviderFactoryB(Provider<SyncState> provider, Provider<ContactRepository> provider2, Provider<DataStoreGateway> provider3) {
        this.stateProvider = provider;
        this.primaryProvider = provider2;
        this.clockProvider = provider3;
    }

    @Override
    public final Object get() {
        SyncState syncState = this.stateProvider.get();
        ContactRepository contactRepository = this.primaryProvider.get();
        DataStoreGateway dataStoreGateway = this.clockProvider.get();
        // The gateway is passed first even though it is fetched last; swapping positions would
        // change which dependency the controller receives.
        return new ContactSyncController(dataStoreGateway, contactRepository, syncState);
    }
}
