/*
 * Declares twenty-one no-argument getters, one for each dependency type the app shares, so code
 * holding a single component can reach its API client, repositories, databases, configs, socket
 * connection, logger and exchange helpers without constructing them. The interface holds no state
 * and requires no call order; whether a getter hands back one shared instance or a new one each
 * time is left to whatever implements it.
 */
package app.di3;

import api.ApiClient;
import config.RemoteConfig;
import credentials.AssetDao;
import data.Database;
import data.FallbackRemoteConfig;
import database.SecondaryDatabase;
import app.dispatch.ExchangeDelegate;
import app.limits.TransactionSubmitter;
import outcome.Outcome;
import permissions.Permissions;
import repository.Logger;
import wallet.repository.SettingsRepository;
import wallet.repository.WalletsDataRepository;
import resources.ResourcesRepository;
import app.send.RequestRepository;
import socket.SocketConnection;
import app.wallet.storage.WalletRepository;
import app.wallet3.AssetMapper;
import wallet.FragmentLifecycleScope;
import app.wallet3.RouteService;
import app.wallet3.SendAllAmountCalculator;

/**
 * Exposes the application-wide dependencies.
 */
public interface AppComponent {

    ApiClient getApiClient();

    RequestRepository getRequestRepository();

    ResourcesRepository getResourcesRepository();

    SecondaryDatabase getSecondaryDatabase();

    RemoteConfig getRemoteConfig();

    Database getDatabase();

    WalletsDataRepository getWalletsDataRepository();

    FallbackRemoteConfig getFallbackRemoteConfig();

    TransactionSubmitter getTransactionSubmitter();

    WalletRepository getWalletRepository();

    Permissions getPermissions();

    SettingsRepository getSettingsRepository();

    Logger getLogger();

    ExchangeDelegate getExchangeDelegate();

    AssetMapper getAssetMapper();

    SocketConnection getSocketConnection();

    AssetDao getAssetDao();

    Outcome getOutcome();

    RouteService getRouteService();

    FragmentLifecycleScope getFragmentLifecycleScope();

    SendAllAmountCalculator getSendAllAmountCalculator();
}
