package backup

import main.BackupRepository
import settings.SettingsRepository

/**
 * Whether the wallet is backed up, for the settings screen: [settingsRepository] observes the status
 * that [backupStorage] keeps.
 */
class GetBackupStatusUseCase(
    val settingsRepository: SettingsRepository,
    val backupStorage: BackupRepository,
)
