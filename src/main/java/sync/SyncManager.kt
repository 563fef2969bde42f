package sync

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.wallet10.WalletTypeRouter
import javax.inject.Provider
import kotlinx.coroutines.rx3.rxCompletable
import settings.SettingsStore
import sync.request.SyncRequest
import wallet.Wallet
import wallets.WalletsRepository
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Runs the syncs of the user's wallets one wallet after another through [syncer] (each wallet to its chain's
 * gateway) and reports their progress; keeps the per-wallet settings (favourite, send limit off) in [preferences].
 */
class SyncManager(
    private val preferences: SharedPreferences,
    private val syncer: WalletTypeRouter,
    private val walletsRepository: Provider<WalletsRepository>
) : SettingsStore {

    private val progress = BehaviorSubject.createDefault<SyncProgress>(SyncProgress.Idle).toSerialized()

    /** When each wallet (by id) was last synced, epoch ms. */
    private val lastSynced = ConcurrentHashMap<String, Long>()

    /** Where the syncs that wallet events ask for are started: this manager. */
    val syncScheduler: SettingsStore
        get() = this

    /** The wallets the events name, looked up by id. */
    val walletProvider: WalletEvents
        get() = events

    /** The events that ask for a wallet's sync. */
    val events: WalletEvents by lazy { WalletEvents(walletsRepository) { transaction.StoredData.transactions } }

    override fun sync(): Completable =
        walletsRepository.get().observeWallets().firstOrError()
            .flatMapCompletable { run(it, force = true, silent = false) }

    override fun syncNow(callback: Any) = start(callback as SyncRequest.Callback, 0L)

    override fun syncWithDelay(callback: Any, delay: Long) = start(callback as SyncRequest.Callback, delay)

    override fun observeSyncProgress(): Observable<SyncProgress> = progress.hide()

    override fun isFavoriteWallet(wallet: Wallet): Boolean =
        preferences.getStringSet(KEY_FAVORITES, emptySet())!!.contains(wallet.id)

    override fun isDisabled(wallet: Wallet): Boolean =
        preferences.getStringSet(KEY_LIMIT_OFF, emptySet())!!.contains(wallet.id)

    override fun changes(): Maybe<Unit> = Maybe.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_LIMIT_OFF) emitter.onSuccess(Unit)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private fun start(callback: SyncRequest.Callback, delay: Long) {
        val request = callback.request
        run(request.wallets, request.isForce, request.isSilent)
            .delaySubscription(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ callback.onFinished() }, { callback.onFailed(it) })
    }

    /**
     * Syncs [wallets] in turn (unless [force], only those not synced in the last [MIN_INTERVAL_MS]);
     * one wallet's failure does not stop the others, and the sync fails with it at the end; a sync
     * disposed before its end reports Stopped.
     * A [silent] sync reports no start and no progress, only its results; one that is not sends the wallet's
     * configuration to the server after its last wallet.
     */
    private fun run(wallets: List<Wallet>, force: Boolean, silent: Boolean): Completable = Completable.defer {
        val now = System.currentTimeMillis()
        val due = if (force) wallets else wallets.filter { now - (lastSynced[it.id] ?: 0L) >= MIN_INTERVAL_MS }
        if (!silent) progress.onNext(SyncProgress.Started)
        Observable.fromIterable(due.withIndex())
            .concatMapCompletableDelayError { (index, wallet) ->
                rxCompletable { syncer.routeTransaction(wallet, sendFee = !silent && index == due.lastIndex) }
                    .doOnComplete {
                        lastSynced[wallet.id] = System.currentTimeMillis()
                        progress.onNext(SyncProgress.WalletSynced(SyncProgress.Target(setOf(wallet.id))))
                        if (!silent) progress.onNext(SyncProgress.InProgress((index + 1f) / due.size))
                    }
            }
            .doOnComplete { progress.onNext(SyncProgress.Done) }
            .doOnError { progress.onNext(SyncProgress.Failed(it)) }
            // A sync whose subscriber goes (its screen hidden) is stopped, not left running.
            .doOnDispose { progress.onNext(SyncProgress.Stopped(null)) }
    }

    private companion object {
        const val KEY_FAVORITES = "favorite_wallets"
        const val KEY_LIMIT_OFF = "send_limit_disabled_wallets"
        const val MIN_INTERVAL_MS = 60_000L
    }
}
