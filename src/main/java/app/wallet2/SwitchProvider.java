/*
 * Factory for three objects chosen by kind: Web3Gateways, a Solana send-transaction use case, or a
 * Solana wallet gateway. Each call to get builds a fresh instance from the stored source and
 * dependency.
 */
package app.wallet2;

import app.di.providers3.GsonServiceProvider;
import app.wallet9.ConfigStore;
import gateway.SolanaWalletGateway;
import javax.inject.Provider;
import dagger.internal.Factory;
import rpc.SolanaApi;
import app.send2.SendRepository;
import solana.wallet.SendSolanaTransactionUseCase;
import app.wallet.storage.WalletRepository;

/**
 * Shared factory whose {@code kind} selects which object it builds.
 */
public final class SwitchProvider implements Factory {
    public final int kind;
    /**
     * Cast to Provider for kinds 0 and 1, and not read for any other kind.
     */
    public final Object source;
    public final Provider dependency;

    public SwitchProvider(Object source, Provider dependency, int kind) {
        this.kind = kind;
        this.source = source;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new Web3Gateways((WalletRepository) ((Provider) this.source).get(), (ConfigStore) this.dependency.get());
            case 1:
                return new SendSolanaTransactionUseCase((ConfigStore) ((Provider) this.source).get(), (SendRepository) this.dependency.get());
            default:
                // Any kind other than 0 and 1 lands here, and the dependency must then be a
                // GsonServiceProvider that yields the SolanaApi.
                return new SolanaWalletGateway((SolanaApi) ((GsonServiceProvider) this.dependency).get());
        }
    }
}
