package settings

import appmode.AppModeStorage
import common.Wrapper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import app.backup.BackupType
import main.BackupRepository

/**
 * What the settings screen shows of the security settings: whether biometrics unlock the app
 * (kept in [appModeStorage]), whether the wallet's phrase is backed up (kept in [backupRepository]) and
 * the name of the selected wallet ([walletNameSource]).
 */
class SettingsRepository(
    private val appModeStorage: AppModeStorage,
    private val backupRepository: BackupRepository,
    private val walletNameSource: Single<String>,
) {

    /** Whether biometrics unlock the app: the stored choice, then each change of it. */
    fun observeBiometricEnabled(): Observable<Boolean> =
        appModeStorage.observeBiometricEnabled().distinctUntilChanged()

    /** Whether the wallet is backed up: the stored status, then each change of it. */
    fun observeBackupStatus(): Observable<Boolean> = backupRepository.observeBackedUp().distinctUntilChanged()

    /** Whether biometrics unlock the app, as a stream of the stored choice and its changes. */
    fun isBiometricEnabled(): Flowable<Boolean> = observeBiometricEnabled().toFlowable(BackpressureStrategy.LATEST)

    /** Stores whether biometrics unlock the app. */
    fun setBiometricEnabled(enabled: Boolean): Completable = appModeStorage.setBiometricEnabled(enabled)

    /** Whether a Google Drive backup of the wallet exists, now and after each change. */
    fun observeResult(): Flowable<Wrapper<Boolean>> = backupRepository.observeBackupStatus(BackupType.GOOGLE_DRIVE)
        .map { Wrapper(it) }.toFlowable(BackpressureStrategy.LATEST)

    /** Whether the wallet's phrase is backed up (written down), now and after each change. */
    fun observeStatus(): Flowable<Wrapper<Boolean>> = backupRepository.observeBackupStatus(BackupType.MNEMONIC)
        .map { Wrapper(it) }.toFlowable(BackpressureStrategy.LATEST)

    /** The selected wallet's name, as the settings header shows it. */
    suspend fun getCredentialId(): String = walletNameSource.await()
}
