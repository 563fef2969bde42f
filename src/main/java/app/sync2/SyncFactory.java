package app.sync2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.send2.SendRepository;

import exchange.ExchangeApi;

import liteclient.LiteClient;

/**
 * Creates a new SendTonDeps on every get(). repositoryProvider supplies the ExchangeApi,
 * balanceProvider the SendRepository and tokenProvider the LiteClient.
 */
public final class SyncFactory implements Factory {
    public final Provider<ExchangeApi> repositoryProvider;
    public final Provider<SendRepository> balanceProvider;
    public final Factory tokenProvider;

    public SyncFactory(Factory factory, Provider<ExchangeApi> provider, Provider<SendRepository> provider2) {
        this.repositoryProvider = provider;
        this.balanceProvider = provider2;
        this.tokenProvider = factory;
    }

    @Override
    public final Object get() {
        ExchangeApi tonGateway = this.repositoryProvider.get();
        SendRepository sendRepository = this.balanceProvider.get();
        // Throws ClassCastException if tokenProvider yields anything but a LiteClient.
        return new SendTonDeps(tonGateway, sendRepository, (LiteClient) this.tokenProvider.get());
    }
}
