/*
 * Dagger factory picking by id among a FeatureService (0), a Dispatcher fed by an AnalyticsRouter
 * (1), a QuoteService fed by a network Client (2) and a SettingsService (any other id), each
 * created anew on every get() call from the one stored argument.
 */
package app.di.providers3;

import app.analytics.AnalyticsRouter;

import app.swap3.QuoteService;

import config.ConfigModule;

import feature.FeatureModule;

import featureimpl.FeatureService;

import graph.AppProviders;

import dagger.internal.Factory;

import network.Client;

import presenters.Dispatcher;

import settings.SettingsService;

public final class ConfigGateway implements Factory {
    public final int id;
    public final Object arg;

    public ConfigGateway(Object arg, int id) {
        this.id = id;
        this.arg = arg;
    }

    /**
     * Shortcut for the quote branch: id is fixed at 2 and only the client source is kept; the
     * module parameter is not stored.
     */
    public ConfigGateway(ConfigModule module, AppProviders.ClientSource arg) {
        id = 2;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    ((FeatureModule) arg).getClass();
                    return new FeatureService();
                }
            case 1:
                {
                    // The router comes from a nested factory on each call, so every Dispatcher
                    // gets what that factory supplies at that moment.
                    AnalyticsRouter analyticsRouter = (AnalyticsRouter) ((Factory) arg).get();
                    return new Dispatcher(analyticsRouter);
                }
            case 2:
                {
                    Client client = (Client) ((AppProviders.ClientSource) arg).get();
                    return new QuoteService(client);
                }
            default:
                {
                    ((ConfigModule) arg).getClass();
                    return new SettingsService();
                }
        }
    }
}
