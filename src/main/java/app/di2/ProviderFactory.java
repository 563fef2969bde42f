/*
 * Dagger factory whose get builds one of two objects, chosen by an index that the constructor used
 * sets. The three-argument Provider/Factory constructor sets index 1 and yields a
 * WalletSelectionUseCase. The typed gateway/row-builder constructor sets index 0 and yields an
 * ExchangeRowFactory. Every get call reads each stored dependency again and constructs a new
 * instance, so nothing is cached here.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import gateway.GatewayProviderFactory;

import app.alerts.data.GatewayProvider;

import rowbuilders.ExchangeRowBuilderProvider;

import app.ui.transactions.ExchangeRowBuilder;

import resources.ResourcesRepository;

import usecases.WalletSelectionStore;
import usecases.WalletSelectionUseCase;

import domain.SendDependencies;

import clock.TimeProvider;

public final class ProviderFactory implements Factory {
    /**
     * Index 0 selects the exchange-row branch and any other value selects the wallet-selection
     * branch; it never changes after construction.
     */
    public final int index;
    public final Provider first;
    public final Factory second;
    public final Factory third;

    public ProviderFactory(Provider provider, Factory factory, Factory factory2) {
        this.index = 1;
        this.first = provider;
        this.second = factory;
        this.third = factory2;
    }

    /**
     * factory2 goes into third and factory3 into second, which is the slot layout
     * getExchangeRowFactory reads back; swapping these assignments would make its casts fail.
     */
    public ProviderFactory(GatewayProviderFactory factory, ExchangeRowBuilderProvider factory2, Factory factory3) {
        this.index = 0;
        this.first = factory;
        this.third = factory2;
        this.second = factory3;
    }

    /**
     * Only reached when index is 0, which only this class's second constructor sets, so first and
     * third hold the provider types cast here.
     */
    private Object getExchangeRowFactory() {
        GatewayProvider gatewayProvider = (GatewayProvider) ((GatewayProviderFactory) this.first).get();
        ExchangeRowBuilder exchangeRowBuilder = (ExchangeRowBuilder) ((ExchangeRowBuilderProvider) this.third).get();
        ResourcesRepository resources = (ResourcesRepository) this.second.get();
        return new ExchangeRowFactory(gatewayProvider, exchangeRowBuilder, resources);
    }

    private Object getWalletSelectionUseCase() {
        WalletSelectionStore evmConverter = (WalletSelectionStore) this.first.get();
        SendDependencies sendDependencies = (SendDependencies) this.second.get();
        TimeProvider dispatchers = (TimeProvider) this.third.get();
        return new WalletSelectionUseCase(evmConverter, sendDependencies, dispatchers);
    }

    @Override
    public final Object get() {
        // The index is the only thing that decides which graph is built; the stored fields carry
        // no type tag of their own.
        switch (this.index) {
            case 0:
                return getExchangeRowFactory();
            default:
                return getWalletSelectionUseCase();
        }
    }
}
