/*
 * Factory that builds a new WalletScreenData on every get from four sources: the wallet repository
 * and config store providers, a SwitchProvider expected to produce Web3Gateways, and a factory
 * producing a CoreHolder. Each source is asked once per call, in constructor argument order.
 */
package app.wallet2;

import app.wallet9.ConfigStore;
import core.CoreHolder;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.wallet.storage.WalletRepository;

/**
 * Builds {@link WalletScreenData} from its injected dependencies.
 */
public final class ScreenProvider implements Factory {
    public final Provider<WalletRepository> walletRepositoryProvider;
    public final Provider<ConfigStore> configStoreProvider;
    /**
     * Must be a SwitchProvider of kind 0, the only kind whose get returns Web3Gateways; any other
     * kind makes the cast in get throw.
     */
    public final SwitchProvider gatewaysProvider;
    public final Factory coreHolderProvider;

    public ScreenProvider(Provider walletRepositoryProvider, Provider configStoreProvider, SwitchProvider gatewaysProvider, Factory coreHolderProvider) {
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.configStoreProvider = configStoreProvider;
        this.gatewaysProvider = gatewaysProvider;
        this.coreHolderProvider = coreHolderProvider;
    }

    @Override
    public final Object get() {
        return new WalletScreenData(this.walletRepositoryProvider.get(), this.configStoreProvider.get(), (Web3Gateways) this.gatewaysProvider.get(), (CoreHolder) this.coreHolderProvider.get());
    }
}
