/*
 * Serves one Provider class for several bindings: variant picks what get returns, and target holds
 * the module or provider that variant needs. Variants 0, 2 and 4 expect a ProvidersModule, 1 a
 * NullChecks, 3 a Provider of ResourcesRepository, 5 a LockModule, and any other a DatabaseModule.
 * Most variants build a new object on each call.
 */
package app.di.providers2;

import checks.NullChecks;

import modules.ProvidersModule;

import app.alerts.LockOption;

import app.ui.transactions.ExchangeRowBuilder;

import app.send2.SendRepository;

import resources.ResourcesRepository;

import modules.DatabaseModule;

import app.transaction3.TransactionDirectionResolver;

import formatters.ValueFormatter;

import locks.LockModule;

import mappers.ValueMapper;

import reducers.StateReducer;

public final class SwitchProvider implements javax.inject.Provider {

    public final int variant;
    public final Object target;

    public SwitchProvider(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                ((ProvidersModule) this.target).getClass();
                return new TransactionDirectionResolver();
            case 1:
                ((NullChecks) this.target).getClass();
                return new ValueMapper();
            case 2:
                ((ProvidersModule) this.target).getClass();
                return new ValueFormatter();
            case 3:
                Object obj = this.target;
                // The delegate provider is asked again on every get, so each ExchangeRowBuilder
                // gets whatever repository it yields at that moment.
                ResourcesRepository repository = (ResourcesRepository) ((javax.inject.Provider) obj).get();
                return new ExchangeRowBuilder(repository);
            case 4:
                ((ProvidersModule) this.target).getClass();
                return new StateReducer();
            case 5:
                // Returns the module's own field rather than a new object, so every call hands
                // back the same LockOption.
                LockOption lockOption = ((LockModule) this.target).lockOption;
                NullChecks.checkNotNull(lockOption);
                return lockOption;
            default:
                ((DatabaseModule) this.target).getClass();
                return new SendRepository();
        }
    }
}
