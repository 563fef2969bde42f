/*
 * Stores credentials and lock settings. Persisted records go through a credential DAO, while the
 * selected wallet id, mistakes counter and blocking start time live in SharedPreferences. Each
 * preference value is read once at construction into a ValueRelay seeded with the stored value,
 * and later writes push new values through the relay. Most Rx results go through the shared
 * scheduler helpers, and coroutine flows move to Dispatchers.IO.
 */
package app.alerts.data

import android.content.SharedPreferences
import app.repository2.SettingsRepository
import app.exchange2.ReactiveHandler
import credentials.CredentialDao
import domain.CredentialInput
import app.alerts.LockOption
import entities.Credential
import factories.SummariesRelayFactory
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import mappers.CredentialMapper
import relay.ValueRelay
import rxutils.applyCompletableSchedulers
import rxutils.applyFlowableSchedulers
import state.BooleanState
import app.transfer.WalletTask

class CredentialGateway(
    private val credentialDao: CredentialDao,
    val credentialMapper: CredentialMapper,
    @JvmField val sharedPreferences: SharedPreferences
) : SettingsRepository {

    /**
     * A missing key or a null value both give "".
     */
    private val selectedWalletId =
        ValueRelay.withDefault(sharedPreferences.getString(SELECTED_WALLET_ID, "") ?: "")
    /**
     * The relay is created on first access of summaries.value, for example on the first
     * observeSelectedLock call, and is then reused.
     */
    @JvmField val summaries: Lazy<ValueRelay<Any>> = lazy(SummariesRelayFactory(this, 2))
    /**
     * Starts at 0 when the preference is unset.
     */
    @JvmField val mistakesCounter = ValueRelay.withDefault(
        sharedPreferences.getInt(MISTAKES_COUNTER, 0)
    )
    /**
     * Starts at 0 when the preference is unset.
     */
    @JvmField val startBlockingTime = ValueRelay.withDefault(
        sharedPreferences.getLong(START_BLOCKING_TIME, 0)
    )

    /**
     * Entity fields not listed here keep their defaults. The key, phrase and ciphertext are stored
     * encrypted (the database's insert encrypts them), not as passed.
     */
    override fun saveCredential(input: CredentialInput): Completable =
        credentialDao.insert(
            // Entity fields not listed here keep their default values.
            Credential(
                userId = input.walletId,
                seed = WalletTask(input.ciphertext),
                mnemonic = input.credentialId,
                alias = input.salt,
                isBiometricEnabled = input.isEnabled,
                backupStatus = input.isDefault,
                backupGoogleStatus = input.isLocked,
                pin = input.key,
            )
        )
            .doOnComplete(ValueSetterRunnable(this, input))
            .applyCompletableSchedulers()

    /**
     * Unlike deleteWalletsAndCredentials, this runs no follow-up after the clear.
     */
    override fun clearCredentials(): Completable =
        credentialDao.clear()
            .applyCompletableSchedulers()

    /**
     * No scheduler is applied, so the DAO call blocks the calling thread.
     */
    override fun getWalletIds(): List<String> =
        credentialDao.getUserIds()

    override fun observeAccountCount(): Flowable<Any> =
        credentialDao.observeBiometricEnabled().applyFlowableSchedulers()

    /**
     * flowOn moves the upstream DAO work onto the IO dispatcher and leaves collection on the
     * caller's context.
     */
    override fun observeWalletId(): Flow<String> =
        credentialDao.observeWalletId()
            .flowOn(Dispatchers.IO)

    /**
     * No scheduler helper is applied here, unlike observeCredentials.
     */
    override fun observeWalletIds(): Flowable<List<String>> =
        credentialDao.getAllCredentials()
            .map(WalletIdMapper.instance)

    override fun observeAllCredentialIds(): Flowable<List<String>> =
        credentialDao.observeCredentials()
            .map(LockOptionMapper.instance)

    /**
     * fromCallable is lazy: the task runs only when the Completable is subscribed.
     */
    override fun saveLockOption(lockOption: LockOption): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(LockOptionSaveTask(this, lockOption))
            .applyCompletableSchedulers()

    override fun setPinEnabled(enabled: Boolean): Completable =
        credentialDao.observeBiometricState(enabled)
            .applyCompletableSchedulers()

    override fun observeCredentials(): Flowable<List<Any>> =
        credentialDao.observeCredentials().map(ReactiveHandler(this, 6))
            .applyFlowableSchedulers()

    /**
     * Wraps the DAO's backup status in a BooleanState.
     */
    override suspend fun isBiometricEnabled(): BooleanState =
        BooleanState(credentialDao.getBackupStatus())

    /**
     * The first call creates the lazy summaries relay.
     */
    override fun observeSelectedLock(): Flowable<Any> {
        val relay = summaries.value
        return relay
            .toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()
    }

    /**
     * Wraps the DAO's Google backup status in a BooleanState.
     */
    override suspend fun hasPin(): BooleanState = BooleanState(credentialDao.getBackupGoogleStatus())

    override suspend fun loadCredentials(): Any = credentialDao.getCredentials()

    override fun savePin(newPin: String): Completable =
        credentialDao.deleteCredential(newPin)
            .applyCompletableSchedulers()

    /**
     * LATEST drops intermediate counter values when a subscriber lags.
     */
    override fun observeMistakesCounter(): Flowable<Int> =
        mistakesCounter
            .toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()

    override fun observeStartBlockingTime(): Flowable<Long> =
        startBlockingTime.toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()

    /**
     * ClearValueRunnable runs only after the clear completes, and not when it fails.
     */
    override fun deleteWalletsAndCredentials(): Completable =
        credentialDao.clear()
            .doOnComplete(ClearValueRunnable(this))
            .applyCompletableSchedulers()

    /**
     * Preferences are written before the relay is updated. apply() persists asynchronously.
     */
    fun setSelectedWalletId(value: String) {
        val editor = sharedPreferences.edit()
        // A blank value removes the key, so the next construction reads the default "".
        if (value.isBlank()) {
            editor.remove(SELECTED_WALLET_ID)
        } else {
            editor.putString(SELECTED_WALLET_ID, value)
        }
        editor.apply()
        // The relay gets the value as passed. Example: for "  ", the key is removed but
        // getSelectedWalletId returns "  " until the next construction reads "".
        selectedWalletId.accept(value)
    }

    /** The id of the wallet the user selected ("" when none is). */
    override suspend fun getSelectedWalletId(): String = selectedWalletId.value ?: ""

    /**
     * The task runs only when the Completable is subscribed.
     */
    override fun setStartBlockingTime(time: Long): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(BlockingTimeTask(this, time))
            .applyCompletableSchedulers()

    /**
     * The task runs only when the Completable is subscribed.
     */
    override fun setMistakesCounter(count: Int): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(MistakesCounterTask(count, 0, this))
            .applyCompletableSchedulers()

    /**
     * Preference keys; renaming one makes existing stored values unreadable.
     */
    private companion object {
        const val SELECTED_WALLET_ID = "selected_wallet_id"
        const val MISTAKES_COUNTER = "mistakes_counter"
        const val START_BLOCKING_TIME = "start_blocking_time"
    }
}
