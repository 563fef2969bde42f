package app.sync

/** The sync of the wallets' balances and transaction history, under the bottom navigation's name. */
typealias HistorySync = sync.SyncManager
