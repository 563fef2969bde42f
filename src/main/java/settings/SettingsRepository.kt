package settings

import appmode.AppModeStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import main.BackupRepository

/**
 * What the settings screen shows of the security settings: whether biometrics unlock the app
 * (kept in [appModeStorage]), whether the wallet's phrase is backed up (kept in [backupRepository]) and
 * the wallet's id ([walletIdSource]: the signed-in account's, else this device's).
 */
class SettingsRepository(
    private val appModeStorage: AppModeStorage,
    private val backupRepository: BackupRepository,
    private val walletIdSource: Single<String>,
) {

    /** Whether biometrics unlock the app: the stored choice, then each change of it. */
    fun observeBiometricEnabled(): Observable<Boolean> =
        appModeStorage.observeBiometricEnabled().distinctUntilChanged()

    /** Whether the wallet is backed up: the stored status, then each change of it. */
    fun observeBackupStatus(): Observable<Boolean> = backupRepository.observeBackedUp().distinctUntilChanged()

    /** The wallet's id. */
    suspend fun getCredentialId(): String = walletIdSource.await()
}
