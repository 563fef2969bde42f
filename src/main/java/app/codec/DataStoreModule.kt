package app.codec

/** The module that provides the preferences store's repository (WalletSyncDependenciesFactory builds it). */
class DataStoreModule
