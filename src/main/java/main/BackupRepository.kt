package main

import android.content.SharedPreferences
import app.backup.BackupType
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The wallet backups' store, kept in the app's preferences: the wallet's recovery phrase (stored
 * when the wallet is created or imported, with [saveMnemonic]) and which backups of it exist:
 * written down ([BackupType.MNEMONIC]) or in Google Drive ([BackupType.GOOGLE_DRIVE], with the
 * name of the file there).
 */
class BackupRepository(private val preferences: SharedPreferences) : home.AppSettingsInteractor.BackupState.BackupRepository {

    /** Emits on every change of the stored phrase or of a backup status. */
    private val changes: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)

    /** Stores the wallet's recovery phrase; a new phrase has no backup yet. */
    fun saveMnemonic(mnemonic: String) {
        preferences.edit()
            .putString(KEY_MNEMONIC, mnemonic.trim())
            .putBoolean(KEY_MNEMONIC_BACKED_UP, false)
            .putBoolean(KEY_GOOGLE_BACKED_UP, false)
            .remove(KEY_GOOGLE_FILE_NAME)
            .apply()
        changes.accept(Unit)
    }

    /** The words of the wallet's recovery phrase, in order; empty when no wallet has stored one. */
    fun getMnemonic(): Maybe<List<String>> = Maybe.fromCallable {
        preferences.getString(KEY_MNEMONIC, null)
            ?.split(WHITESPACE)
            ?.filter { it.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Records whether the backup of [type] exists; a Google Drive backup keeps the [fileName] it
     * was written to. [BackupType.BACKUP_MAIN] names no backup and is not recorded.
     */
    fun setBackupStatus(type: BackupType, backedUp: Boolean, fileName: String? = null) {
        val editor = preferences.edit()
        when (type) {
            BackupType.MNEMONIC -> editor.putBoolean(KEY_MNEMONIC_BACKED_UP, backedUp)
            BackupType.GOOGLE_DRIVE -> {
                editor.putBoolean(KEY_GOOGLE_BACKED_UP, backedUp)
                if (backedUp && fileName != null) editor.putString(KEY_GOOGLE_FILE_NAME, fileName)
                else editor.remove(KEY_GOOGLE_FILE_NAME)
            }
            BackupType.BACKUP_MAIN -> return
        }
        editor.apply()
        changes.accept(Unit)
    }

    /** Whether the backup of [type] exists; for [BackupType.BACKUP_MAIN], whether any does. */
    fun isBackedUp(type: BackupType): Boolean = when (type) {
        BackupType.MNEMONIC -> preferences.getBoolean(KEY_MNEMONIC_BACKED_UP, false)
        BackupType.GOOGLE_DRIVE -> preferences.getBoolean(KEY_GOOGLE_BACKED_UP, false)
        BackupType.BACKUP_MAIN -> isBackedUp(BackupType.MNEMONIC) || isBackedUp(BackupType.GOOGLE_DRIVE)
    }

    /** The name of the Google Drive backup file, while that backup exists. */
    fun getGoogleBackupFileName(): String? = preferences.getString(KEY_GOOGLE_FILE_NAME, null)

    /** Whether the backup of [type] exists, now and after each change. */
    fun observeBackupStatus(type: BackupType): Observable<Boolean> =
        changes.map { isBackedUp(type) }.distinctUntilChanged()

    /** Whether any backup of the wallet exists, now and after each change. */
    override fun observeBackedUp(): Observable<Boolean> = observeBackupStatus(BackupType.BACKUP_MAIN)

    private companion object {
        const val KEY_MNEMONIC = "backup_mnemonic"
        const val KEY_MNEMONIC_BACKED_UP = "backup_mnemonic_status"
        const val KEY_GOOGLE_BACKED_UP = "backup_google_status"
        const val KEY_GOOGLE_FILE_NAME = "backup_google_status_file_name"
        val WHITESPACE = Regex("\\s+")
    }
}
