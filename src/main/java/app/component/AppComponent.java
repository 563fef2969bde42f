/*
 * Component contract that hands out app-wide dependencies and fills an Injectable's fields,
 * implemented by AppComponentImpl on top of CalviLioDependencies.
 */
package app.component;

import app.preview.EventRelay;

import app.trade.TradeStore;

import clock.Clock;

import injectables.Injectable;

import logging.Logger;

import prefs.Preferences;

import prefs.Repository;

import resources.ResourcesRepository;

import tokens.TokenSource;

public interface AppComponent {
    ResourcesRepository resourcesRepository();

    Preferences preferences();

    Repository repository();

    EventRelay eventRelay();

    TradeStore tradeStore();

    TokenSource tokenSource();

    Clock clock();

    /**
     * Sets fields on the given instance instead of returning a value.
     */
    void inject(Injectable injectable);

    Logger logger();
}
