/*
 * Dagger factory whose get builds one of two objects, picked by an index the caller passes in.
 * Index 0 yields an ExchangeRowLoader and any other index yields a SwapService. The three
 * factories must match the casts of the branch the index selects, or get fails with
 * ClassCastException.
 */
package app.di2;

import dagger.internal.Factory;

import lookup.ProviderLookup;

import app.ui.transactions.ExchangeRowBuilder;

import rowbuilders.ExchangeRowBuilderProvider;

import app.wallet.storage.WalletRepository;

import swap.SwapContext;
import swap.SwapContextFactory;
import swap.SwapService;

import exchange.ExchangeAdapter;

import swapdi.SwapModule;

import resources.ResourcesRepository;

import quotes.SwapQuote;

import resourcedi.ResourceModule;

public final class ProviderFactoryAlt implements Factory {
    public final int index;
    public final Factory second;
    public final Factory third;
    public final Factory first;

    /**
     * The arguments are stored in the order second, third, first, and the branches read them back
     * in that layout.
     */
    public ProviderFactoryAlt(Factory factory, Factory factory2, Factory factory3, int i) {
        this.index = i;
        this.second = factory;
        this.third = factory2;
        this.first = factory3;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                ExchangeAdapter exchangeViewModel = (ExchangeAdapter) ((ProviderLookup) this.second).get();
                // Resources come from the provider field of the third factory through getResources
                // rather than through a get call on the factory.
                ResourcesRepository resources = ((ResourceModule.ResourceProvider) this.third).provider.getResources();
                ExchangeRowBuilder exchangeRowBuilder = (ExchangeRowBuilder) ((ExchangeRowBuilderProvider) this.first).get();
                return new ExchangeRowLoader(exchangeViewModel, resources, exchangeRowBuilder);
            default:
                SwapContext context = (SwapContext) ((SwapContextFactory) this.second).get();
                SwapQuote quote = (SwapQuote) ((SwapModule.SwapSource) this.third).get();
                // The repository comes from the component's storage field, not from a get call.
                WalletRepository store = ((SwapModule.SwapComponent) this.first).storage.getRepository();
                return new SwapService(context, quote, store);
        }
    }
}
