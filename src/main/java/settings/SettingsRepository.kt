package settings

import appmode.AppModeStorage
import io.reactivex.rxjava3.core.Observable
import main.BackupRepository

/**
 * What the settings screen shows of the security settings: whether biometrics unlock the app
 * (kept in [appModeStorage]) and whether the wallet's phrase is backed up (kept in [backupRepository]).
 */
class SettingsRepository(
    private val appModeStorage: AppModeStorage,
    private val backupRepository: BackupRepository,
) {

    /** Whether biometrics unlock the app: the stored choice, then each change of it. */
    fun observeBiometricEnabled(): Observable<Boolean> =
        appModeStorage.observeBiometricEnabled().distinctUntilChanged()

    /** Whether the wallet is backed up: the stored status, then each change of it. */
    fun observeBackupStatus(): Observable<Boolean> = backupRepository.observeBackedUp().distinctUntilChanged()
}
