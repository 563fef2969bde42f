/*
 * Lists the dependencies the feature reads from the app: a settings store, resource and wallet
 * repositories, remote config, a database, permissions and wallet assets. Each getter returns the
 * type it declares, whatever the getter's name says.
 */
package app.calviLio.di;

import wallet.repository.WalletsDataRepository;

import wallet.repository.SettingsRepository;

import permissions.Permissions;

import config.RemoteConfig;

import app.send.WalletAssetsSource;

import resources.ResourcesRepository;

import settings.SettingsStore;

import storage.Database;

public interface AppComponent {
    SettingsStore getSettingsStore();

    ResourcesRepository getHttpClient();

    RemoteConfig getRemoteConfig();

    Database getDatabase();

    WalletsDataRepository getPreferences();

    Permissions getPermissions();

    SettingsRepository getAnalytics();

    WalletAssetsSource getJsonCodec();
}
