/*
 * Dagger factory that builds a new sync use case on each get(). The field kind chooses the type,
 * and both constructor arguments come from the two providers.
 */
package app.sync2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.repository2.TransactionRepository;

import app.usecases.tron.TronSyncUseCase;

import exchange.ExchangeApi;

import tron.TronGateway;

public final class SwitchFactory implements Factory {
    // Selects which use case get() builds.
    public final int kind;
    public final Provider first;
    public final Provider second;

    /**
     * When kind is 0, first must supply an ExchangeApi, and otherwise a TronGateway. second must
     * always supply a TransactionRepository, or the casts in get() fail.
     */
    public SwitchFactory(Provider<?> provider, Provider<?> provider2, int i) {
        this.kind = i;
        this.first = provider;
        this.second = provider2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ExchangeApi exchangeApi = (ExchangeApi) this.first.get();
                TransactionRepository transactionRepository = (TransactionRepository) this.second.get();
                return new SyncTonToken(exchangeApi, transactionRepository);
            // Every kind other than 0 lands here.
            default:
                TronGateway tronGateway = (TronGateway) this.first.get();
                TransactionRepository transactionRepository2 = (TransactionRepository) this.second.get();
                return new TronSyncUseCase(tronGateway, transactionRepository2);
        }
    }
}
