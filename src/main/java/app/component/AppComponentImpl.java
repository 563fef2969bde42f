/*
 * Dagger-style component that serves app dependencies, mostly by forwarding to a
 * CalviLioDependencies holder. The constructor wires two cached providers: the model provider
 * draws on the database and JSON codec providers and the FieldMath module, and the event relay
 * provider is built on top of the model provider and the settings-store provider, so it has to be
 * created second. DoubleCheck wraps both, so each hands out one shared instance after its first
 * get. The token source passed in is returned by tokenSource and also copied into injected
 * objects.
 */
package app.component;

import dagger.internal.Preconditions;

import app.calviLio.di.CalviLioDependencies;

import app.preview.EventRelay;

import app.trade.TradeStore;

import clock.Clock;

import database.Database;

import eventrelay.EventRelayFactory;

import injectables.Injectable;

import injectables.PresenterFactory;

import logging.Logger;

import model.Model;

import prefs.Preferences;

import prefs.Repository;

import resources.ResourcesRepository;

import tokens.TokenSource;

/**
 * Most accessors read CalviLioDependencies on every call. Only the model and the event relay go
 * through providers built once in the constructor.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Returned by tokenSource and written into every Injectable passed to inject.
     */
    public final TokenSource config;
    public final CalviLioDependencies factoryHolder;
    /**
     * Yields factoryHolder's settings store, null-checked on each get, and feeds the event relay
     * factory.
     */
    public final AuthProvider tradeStoreProvider;
    public final javax.inject.Provider<Model> modelProvider;
    public final javax.inject.Provider<EventRelay> eventRelayProvider;

    public AppComponentImpl(FieldMath module, CalviLioDependencies factoryHolder, TokenSource tokenSource) {
        this.config = tokenSource;
        this.factoryHolder = factoryHolder;
        this.tradeStoreProvider = new AuthProvider(factoryHolder);
        DataSourceProvider dataSourceProvider = new DataSourceProvider(factoryHolder);
        RawProvider rawProvider = new RawProvider(factoryHolder);
        this.modelProvider = dagger.internal.DoubleCheck.provider(new ModelFactory(0, dataSourceProvider, rawProvider, module));
        this.eventRelayProvider = dagger.internal.DoubleCheck.provider(new EventRelayFactory(2, this.modelProvider, this.tradeStoreProvider, module));
    }

    @Override
    public EventRelay eventRelay() {
        return this.eventRelayProvider.get();
    }

    @Override
    public void inject(Injectable instance) {
        // Each call installs a new PresenterFactory, so two injected objects never share one.
        instance.presenterFactory = new PresenterFactory();
        instance.config = this.config;
    }

    @Override
    public Logger logger() {
        Logger remoteConfig = this.factoryHolder.getRemoteConfig();
        // Preconditions.checkNotNull throws NullPointerException if the holder returns null, so a
        // missing dependency fails here rather than later.
        Preconditions.checkNotNull(remoteConfig);
        return remoteConfig;
    }

    @Override
    public Clock clock() {
        Clock permissions = this.factoryHolder.getPermissions();
        Preconditions.checkNotNull(permissions);
        return permissions;
    }

    @Override
    public Repository repository() {
        // Unlike most accessors here, this one and preferences() do not pass their value through
        // Preconditions.checkNotNull.
        return this.factoryHolder.getPreferences();
    }

    @Override
    public Preferences preferences() {
        return this.factoryHolder.getAnalytics();
    }

    @Override
    public TradeStore tradeStore() {
        // Same source as tradeStoreProvider, but read directly rather than through it.
        TradeStore settingsStore = this.factoryHolder.getSettingsStore();
        Preconditions.checkNotNull(settingsStore);
        return settingsStore;
    }

    @Override
    public TokenSource tokenSource() {
        // Returns the constructor argument itself, not a value read from factoryHolder.
        return this.config;
    }

    @Override
    public ResourcesRepository resourcesRepository() {
        ResourcesRepository httpClient = this.factoryHolder.getHttpClient();
        Preconditions.checkNotNull(httpClient);
        return httpClient;
    }

    /**
     * Reads the database from the holder on each get and rejects null.
     */
    public static final class DataSourceProvider implements javax.inject.Provider {
        public final CalviLioDependencies source;

        public DataSourceProvider(CalviLioDependencies source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            Database database = this.source.getDatabase();
            Preconditions.checkNotNull(database);
            return database;
        }
    }

    /**
     * Returns the holder's JSON codec with no null check, unlike the other two providers.
     */
    public static final class RawProvider implements javax.inject.Provider {
        public final CalviLioDependencies source;

        public RawProvider(CalviLioDependencies source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            return this.source.getJsonCodec();
        }
    }

    public static final class AuthProvider implements javax.inject.Provider {
        public final CalviLioDependencies source;

        public AuthProvider(CalviLioDependencies source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            TradeStore settingsStore = this.source.getSettingsStore();
            Preconditions.checkNotNull(settingsStore);
            return settingsStore;
        }
    }
}
