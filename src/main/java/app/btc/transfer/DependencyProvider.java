/*
 * Dagger factory that builds one of two objects, depending on the constructor used: a SessionStore
 * from four providers, or an OpenCryptoOperation from two factories and two providers. Each call
 * to get asks every provider it needs once, in the order of the constructed object's arguments,
 * and returns a new object.
 */
package app.btc.transfer;

import app.alerts.data.AssetsGateway;
import app.alerts.data.CredentialServiceFactory;
import datastore.DataStoreGateway;
import javax.inject.Provider;
import app.send.OpenCryptoOperation;
import persistence.StorageFactory;
import dagger.internal.Factory;
import selection.SelectedWalletProvider;
import app.send2.SendRepository;
import datasource.DataSource;
import datasource.SessionCodec;
import settings.SettingsStore;
import storage.Storage;

/**
 * Shared factory; the constructor used decides which object {@code get} builds.
 */
public final class DependencyProvider implements Factory {
    /**
     * Set to 0 by the four-provider constructor and to 1 by the mixed one; get treats any non-zero
     * value like 1.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    /**
     * The providers are stored in argument order, and get reads them in that same order.
     */
    public DependencyProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
        this.kind = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Fields are filled out of argument order: settings go to firstProvider, the wallet to
     * secondProvider, and the two factories to the third and fourth slots, which get casts back to
     * their factory types.
     */
    public DependencyProvider(CredentialServiceFactory credentialServiceFactory, Provider settingsProvider, StorageFactory storageFactory, Provider walletProvider) {
        this.kind = 1;
        this.thirdProvider = credentialServiceFactory;
        this.firstProvider = settingsProvider;
        this.fourthProvider = storageFactory;
        this.secondProvider = walletProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The providers must yield, in turn, a DataSource, a SendRepository, a
                // DataStoreGateway and a SessionCodec, or the casts throw.
                return new SessionStore((DataSource) this.firstProvider.get(), (SendRepository) this.secondProvider.get(), (DataStoreGateway) this.thirdProvider.get(), (SessionCodec) this.fourthProvider.get());
            default:
                return new OpenCryptoOperation((AssetsGateway) ((CredentialServiceFactory) this.thirdProvider).get(), (SettingsStore) this.firstProvider.get(), (Storage) ((StorageFactory) this.fourthProvider).get(), (SelectedWalletProvider) this.secondProvider.get());
        }
    }
}
