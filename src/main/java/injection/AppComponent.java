/*
 * Lists the app-wide services a component hands out, plus one injection method that fills a
 * WalletHeader's fields.
 */
package injection;

import metrics.Analytics;

import api.ApiClient;

import app.trade.StateHandler;

import data.EventLogger;
import data.Storage;

import header.WalletHeader;

import keys.AppKeyStore;

import resources.ResourcesRepository;

import time.Clock;

import progress.ProgressState;
import walletsync.WalletService;

public interface AppComponent {
    StateHandler getNavigator();

    ResourcesRepository getPreferences();

    Analytics getAnalytics();

    ApiClient getApiClient();

    Storage getStorage();

    Clock getClock();

    EventLogger getLogger();

    AppKeyStore getKeyStore();

    /**
     * Assigns the header's dependencies in place rather than returning a new object.
     */
    void inject(WalletHeader walletHeader);

    WalletService getWalletService();

    ProgressState getSyncController();
}
