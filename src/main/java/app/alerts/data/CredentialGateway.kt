package app.alerts.data

import android.content.SharedPreferences
import app.repository2.SettingsRepository
import app.exchange2.ReactiveHandler
import credentials.CredentialDao
import domain.CredentialInput
import app.alerts.LockOption
import entity.CredentialEntity
import factories.SummariesRelayFactory
import app.rx.handlers.ActionHandler
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import mappers.CredentialMapper
import observables.ObservableHelpers
import relay.ValueRelay
import rxutils.applyCompletableSchedulers
import rxutils.applyFlowableSchedulers
import state.BooleanState
import app.transfer.WalletLambdaAdapter
import app.transfer.WalletTask

class CredentialGateway(
    private val credentialDao: CredentialDao,
    private val credentialMapper: CredentialMapper,
    private val sharedPreferences: SharedPreferences
) : SettingsRepository {

    /**
     * The stored selected wallet id seeds the relay. A missing preference, or a stored null, reads
     * as "".
     */
    private val selectedWalletId =
        ValueRelay.withDefault(sharedPreferences.getString(SELECTED_WALLET_ID, "") ?: "")
    /**
     * Created on the first observeSelectedLock call, so no relay exists until something
     * subscribes.
     */
    private val summaries: Lazy<ValueRelay<Any>> = lazy(SummariesRelayFactory(this, 2))
    /**
     * Seeded from preferences so observers get the last stored count at once. It is 0 when none
     * was stored.
     */
    private val mistakesCounter = ValueRelay.withDefault(
        sharedPreferences.getInt(MISTAKES_COUNTER, 0)
    )
    /**
     * It is 0 when no blocking start time was ever stored.
     */
    private val startBlockingTime = ValueRelay.withDefault(
        sharedPreferences.getLong(START_BLOCKING_TIME, 0)
    )

    /**
     * Entity fields not listed here keep their defaults. The key and ciphertext are wrapped before
     * insertion, not stored as passed.
     */
    override fun saveCredential(input: CredentialInput): Completable =
        credentialDao.insert(
            // Entity fields not listed here keep their default values.
            CredentialEntity(
                walletId = input.walletId,
                ciphertext = WalletTask(input.ciphertext),
                credentialId = ActionHandler(input.credentialId, 19),
                salt = input.salt,
                isEnabled = input.isEnabled,
                isDefault = input.isDefault,
                isLocked = input.isLocked,
                key = WalletLambdaAdapter(input.key),
            )
        )
            .h(SaveCredentialAction(this, input))
            .applyCompletableSchedulers()

    override fun clearCredentials(): Completable =
        credentialDao.clear()
            .applyCompletableSchedulers()

    override fun getWalletIds(): List<String> =
        credentialDao.getWalletIds()

    override fun observeAccountCount(): Flowable<Any> =
        credentialDao.observeBiometricFlags().applyFlowableSchedulers()

    /**
     * flowOn moves only the upstream DAO work to the IO dispatcher. Collectors keep their own
     * context.
     */
    override fun observeWalletId(): Flow<String> =
        credentialDao.observeWalletId()
            .flowOn(Dispatchers.IO)

    override fun observeWalletIds(): Flowable<List<String>> =
        credentialDao.observeWalletIds()
            .map(WalletIdMapper.instance)

    override fun observeAllCredentialIds(): Flowable<List<String>> =
        credentialDao.observeAll()
            .map(LockOptionMapper.instance)

    override fun saveLockOption(lockOption: LockOption): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(LockOptionSaveTask(this, lockOption))
            .applyCompletableSchedulers()

    override fun setPinEnabled(enabled: Boolean): Completable =
        credentialDao.setPinEnabled(enabled)
            .applyCompletableSchedulers()

    override fun observeCredentials(): Flowable<List<Any>> =
        credentialDao.observeCredentials().map(ReactiveHandler(this, 6))
            .applyFlowableSchedulers()

    override suspend fun isBiometricEnabled(): BooleanState =
        BooleanState(credentialDao.isBiometricEnabled())

    /**
     * LATEST keeps only the newest value when the subscriber falls behind. Intermediate values are
     * dropped.
     */
    override fun observeSelectedLock(): Flowable<Any> {
        val relay = summaries.value
        return ObservableHelpers.fromRelay(relay, relay)
            .toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()
    }

    override suspend fun hasPin(): BooleanState = BooleanState(credentialDao.isPinSet())

    override suspend fun loadCredentials(): Any = credentialDao.loadAll()

    override fun savePin(newPin: String): Completable =
        credentialDao.savePin(WalletLambdaAdapter(newPin))
            .applyCompletableSchedulers()

    /**
     * Under a slow consumer, intermediate counts are dropped and only the latest count is
     * delivered.
     */
    override fun observeMistakesCounter(): Flowable<Int> =
        ObservableHelpers.fromRelay(mistakesCounter, mistakesCounter)
            .toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()

    override fun observeStartBlockingTime(): Flowable<Long> =
        startBlockingTime.toFlowable(BackpressureStrategy.LATEST)
            .applyFlowableSchedulers()

    override fun deleteWalletsAndCredentials(): Completable =
        credentialDao.deleteAll()
            .h(WalletInsertAdapter(this))
            .applyCompletableSchedulers()

    /**
     * A blank value (empty or whitespace only) removes the key instead of storing it, so the next
     * start reads "". apply() writes asynchronously, and the relay is updated right after it is
     * queued, so observers see the new id before the write reaches disk.
     */
    fun setSelectedWalletId(value: String) {
        val editor = sharedPreferences.edit()
        if (value.isBlank()) {
            editor.remove(SELECTED_WALLET_ID)
        } else {
            editor.putString(SELECTED_WALLET_ID, value)
        }
        editor.apply()
        selectedWalletId.accept(value)
    }

    override fun setStartBlockingTime(time: Long): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(BlockingTimeTask(this, time))
            .applyCompletableSchedulers()

    override fun setMistakesCounter(count: Int): Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(MistakesCounterTask(count, 0, this))
            .applyCompletableSchedulers()

    /**
     * These are the stored preference names. Renaming one makes existing saved values unreadable,
     * and they fall back to the defaults above.
     */
    private companion object {
        const val SELECTED_WALLET_ID = "selected_wallet_id"
        const val MISTAKES_COUNTER = "mistakes_counter"
        const val START_BLOCKING_TIME = "start_blocking_time"
    }
}
