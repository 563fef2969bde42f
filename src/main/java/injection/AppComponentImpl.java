/*
 * Provides app services, mostly by forwarding to a parent CoreComponent, while holding its own key
 * store and two provider chains. The constructor builds a session factory over the parent and a
 * sync-controller provider on top of it. It then builds a wallet-service provider that takes the
 * sync-controller provider, the session factory and a store factory. The accessors read from those
 * providers or straight from the parent.
 */
package injection;

import metrics.Analytics;

import api.ApiClient;

import app.di.providers3.RetrofitServiceProvider;

import app.trade.StateHandler;

import core.CoreComponent;

import data.EventLogger;
import data.Storage;

import app.mnemonic.CachedProvider;
import dagger.internal.Factory;

import header.HeaderModel;
import header.WalletHeader;

import keys.AppKeyStore;

import modules.StoreModule;

import resources.ResourcesRepository;

import session.Session;

import time.Clock;

import checks.NullChecks;

import progress.ProgressState;
import walletsync.WalletService;

public final class AppComponentImpl implements AppComponent {
    public final AppKeyStore keyStore;
    public final CoreComponent parent;
    public final Factory<WalletService> walletServiceProvider;
    public final Factory<ProgressState> syncControllerProvider;
    public final SessionProvider sessionProvider;

    public AppComponentImpl(StoreModule storeModule, CoreComponent parent2, AppKeyStore keyStore2) {
        this.keyStore = keyStore2;
        this.parent = parent2;
        // The same session factory feeds both provider chains.
        SessionProvider sessionProvider2 = new SessionProvider(parent2);
        this.sessionProvider = sessionProvider2;
        // Must be assigned before the next line, which passes this field to the wallet-service
        // factory; swapping the two lines would hand that factory null.
        this.syncControllerProvider = CachedProvider.of(new RetrofitServiceProvider(storeModule, sessionProvider2, 3));
        this.walletServiceProvider = CachedProvider.of(new WalletServiceFactory(storeModule, this.syncControllerProvider, sessionProvider2, new StoreProvider(parent2)));
    }

    /**
     * Fetches the session from the parent on every get and runs it through NullChecks.require
     * before returning it.
     */
    public static final class SessionProvider implements Factory {
        public final CoreComponent parent;

        public SessionProvider(CoreComponent parent2) {
            this.parent = parent2;
        }

        @Override
        public final Object get() {
            Session s = this.parent.getSession();
            NullChecks.require(s);
            return s;
        }
    }

    /**
     * Unlike SessionProvider, returns the parent's store with no null check.
     */
    public static final class StoreProvider implements Factory {
        public final CoreComponent parent;

        public StoreProvider(CoreComponent parent2) {
            this.parent = parent2;
        }

        @Override
        public final Object get() {
            return this.parent.getStore();
        }
    }

    @Override
    public final ResourcesRepository getPreferences() {
        // Preferences, API client, storage and logger pass through NullChecks.require; analytics,
        // clock and navigator are returned as the parent gives them.
        ResourcesRepository a = this.parent.getPreferences();
        NullChecks.require(a);
        return a;
    }

    @Override
    public final Analytics getAnalytics() {
        return this.parent.getAnalytics();
    }

    @Override
    public final ApiClient getApiClient() {
        ApiClient c = this.parent.getApiClient();
        NullChecks.require(c);
        return c;
    }

    @Override
    public final Storage getStorage() {
        Storage d = this.parent.getStorage();
        NullChecks.require(d);
        return d;
    }

    @Override
    public final Clock getClock() {
        return this.parent.getClock();
    }

    @Override
    public final EventLogger getLogger() {
        EventLogger f = this.parent.getLogger();
        NullChecks.require(f);
        return f;
    }

    @Override
    public final AppKeyStore getKeyStore() {
        return this.keyStore;
    }

    @Override
    public final StateHandler getNavigator() {
        return this.parent.getNavigator();
    }

    @Override
    public final void inject(WalletHeader walletHeader) {
        // Each call sets a new HeaderModel, while every header shares this component's key store.
        walletHeader.model = new HeaderModel();
        walletHeader.keyStore = this.keyStore;
    }

    @Override
    public final WalletService getWalletService() {
        // The cast is needed because Factory is used as a raw type here.
        return (WalletService) this.walletServiceProvider.get();
    }

    @Override
    public final ProgressState getSyncController() {
        return (ProgressState) this.syncControllerProvider.get();
    }
}
