package main

import androidx.room.RoomDatabase
import app.backup.BackupType
import com.jakewharton.rxrelay3.BehaviorRelay
import credentials.CredentialDao
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The wallet backups' store: which backups of the wallet's recovery phrase exist, written down
 * ([BackupType.MNEMONIC]) or in Google Drive ([BackupType.GOOGLE_DRIVE], with the name of the file
 * there), kept in the credentials table's backup columns that the receive sheet reads too; the
 * phrase is the stored credential's.
 */
class BackupRepository(
    private val database: RoomDatabase,
    private val credentialDao: CredentialDao
) : home.AppSettingsInteractor.BackupState.BackupRepository {

    /** Emits on every change of a backup status. */
    private val changes: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)

    /** The words of the wallet's recovery phrase, in order; empty when no wallet is stored. */
    fun getMnemonic(): Maybe<List<String>> = credentialDao.getAllCredentials().firstElement().flatMap { list ->
        val words = list.firstOrNull()?.mnemonic.orEmpty().split(WHITESPACE).filter { it.isNotEmpty() }
        if (words.isEmpty()) Maybe.empty() else Maybe.just(words)
    }

    /**
     * Records whether the backup of [type] exists; a Google Drive backup keeps the [fileName] it
     * was written to. [BackupType.BACKUP_MAIN] names no backup and is not recorded.
     */
    fun setBackupStatus(type: BackupType, backedUp: Boolean, fileName: String? = null) {
        val flag = if (backedUp) 1 else 0
        when (type) {
            BackupType.MNEMONIC -> write("UPDATE credentials SET backup_status = ?", flag)
            BackupType.GOOGLE_DRIVE -> write(
                "UPDATE credentials SET backup_google_status = ?, backup_google_status_file_name = ?",
                flag, if (backedUp) fileName.orEmpty() else ""
            )
            BackupType.BACKUP_MAIN -> return
        }
        changes.accept(Unit)
    }

    /** Whether the backup of [type] exists; for [BackupType.BACKUP_MAIN], whether any does. */
    fun isBackedUp(type: BackupType): Boolean = when (type) {
        BackupType.MNEMONIC -> read("SELECT backup_status FROM credentials LIMIT 1") == "1"
        BackupType.GOOGLE_DRIVE -> read("SELECT backup_google_status FROM credentials LIMIT 1") == "1"
        BackupType.BACKUP_MAIN -> isBackedUp(BackupType.MNEMONIC) || isBackedUp(BackupType.GOOGLE_DRIVE)
    }

    /** The name of the Google Drive backup file, while that backup exists. */
    fun getGoogleBackupFileName(): String? =
        read("SELECT backup_google_status_file_name FROM credentials LIMIT 1")?.ifEmpty { null }

    /** Whether the backup of [type] exists, now and after each change. */
    fun observeBackupStatus(type: BackupType): Observable<Boolean> =
        changes.map { isBackedUp(type) }.distinctUntilChanged()

    /** Whether any backup of the wallet exists, now and after each change. */
    override fun observeBackedUp(): Observable<Boolean> = observeBackupStatus(BackupType.BACKUP_MAIN)

    private fun write(sql: String, vararg args: Any) = database.openHelper.writableDatabase.execSQL(sql, args)

    private fun read(sql: String): String? =
        database.openHelper.writableDatabase.query(sql).use { if (it.moveToFirst()) it.getString(0) else null }

    private companion object {
        val WHITESPACE = Regex("\\s+")
    }
}
