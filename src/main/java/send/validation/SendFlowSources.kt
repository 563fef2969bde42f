package send.validation

import io.reactivex.rxjava3.core.Single
import settings.SettingsStore
import sync.SyncProgress
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The wallet that pays the fee of a send from [wallet]: the coin wallet of its chain (a coin pays
 * its own fee, a token its chain's coin), as [WalletsRepository.getParentWallet] finds it.
 */
fun WalletsRepository.getFeeWallet(wallet: Wallet): Single<Wallet> = getParentWallet(wallet)

/** The name of this wallet's chain as the fee errors show it: the name of its coin wallet. */
val Wallet.blockchainName: String
    get() = name

/**
 * Whether a sync that has not yet reached [wallet] is running: the latest progress is a start or
 * a step of a run, or another wallet's result within one. Syncs report to a subject that holds the
 * latest progress, so it is read at once.
 */
fun SettingsStore.isSyncing(wallet: Wallet): Boolean =
    when (val progress = observeSyncProgress().blockingFirst(SyncProgress.Idle)) {
        SyncProgress.Started, SyncProgress.Update, is SyncProgress.InProgress -> true
        is SyncProgress.WalletSynced -> !progress.target.matches(wallet)
        is SyncProgress.WalletUpdated -> !progress.target.matches(wallet)
        is SyncProgress.Partial -> !progress.filter.matches(wallet)
        else -> false
    }
