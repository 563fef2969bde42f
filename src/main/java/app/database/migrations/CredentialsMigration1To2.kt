/*
 * Moves the app-lock settings out of the credentials table into private shared preferences, then
 * rebuilds the table without those columns. Only the first row is read; with no rows, preferences
 * stay untouched. The rebuild renames, creates, copies and drops because older SQLite versions
 * cannot drop columns with ALTER TABLE.
 */
package app.database.migrations

import android.content.Context
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CredentialsMigration1To2(
    val context: Context
) : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val cursor: Cursor = database.query("SELECT * FROM credentials LIMIT 1")

        // Lock settings move from the credentials table to shared preferences
        if (cursor.moveToFirst()) {
            val appLockOption = cursor.getInt(cursor.getColumnIndex("lock_option"))
            val pinMistakesCounter =
                cursor.getInt(cursor.getColumnIndex("pin_mistakes_counter"))
            val startBlockingTime =
                cursor.getLong(cursor.getColumnIndex("start_blocking_time"))

            // The counter is stored under mistakes_counter, not its column name. apply() writes
            // asynchronously and outside the database transaction, so a later failing statement
            // does not undo it.
            context
                .getSharedPreferences("app_mode", Context.MODE_PRIVATE)
                .edit()
                .putInt("lock_option", appLockOption)
                .putInt("mistakes_counter", pinMistakesCounter)
                .putLong("start_blocking_time", startBlockingTime)
                .apply()
        }
        cursor.close()

        // Recreate the credentials table without the lock columns and copy the rows over
        database.execSQL("ALTER TABLE credentials RENAME TO temp_credentials_1")
        database.execSQL("CREATE TABLE IF NOT EXISTS `credentials` (`profile_email` TEXT NOT NULL, `seed` BLOB NOT NULL, `mnemonic` TEXT NOT NULL, `alias` TEXT NOT NULL, `user_id` TEXT NOT NULL, `id_credential` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backup_status` INTEGER NOT NULL, `pin` TEXT NOT NULL, `balance` TEXT NOT NULL, `is_biometric_enabled` INTEGER NOT NULL, `balance_change_percent` TEXT NOT NULL, `balance_change_fiat` TEXT NOT NULL, `kyc_level` INTEGER NOT NULL, `kyc_level_filter` INTEGER NOT NULL)")
        // After the rename the old index stays attached to temp_credentials_1 under this name, so
        // it must be dropped before the plain CREATE INDEX below, which would otherwise fail.
        database.execSQL("DROP INDEX IF EXISTS index_credentials_profile_email")
        database.execSQL("CREATE INDEX index_credentials_profile_email on credentials (profile_email)")

        // Explicit column lists leave the lock columns behind and keep each id_credential value,
        // so rows referenced by that id stay linked.
        database.execSQL("""INSERT INTO credentials (`profile_email`, seed, mnemonic, alias, user_id, id_credential, backup_status, pin, balance, is_biometric_enabled, balance_change_percent, balance_change_fiat, kyc_level, kyc_level_filter) 
            SELECT profile_email, seed, mnemonic, alias, user_id, id_credential, backup_status, pin, balance, is_biometric_enabled, balance_change_percent, balance_change_fiat, kyc_level, kyc_level_filter  
            FROM temp_credentials_1""")
        database.execSQL("DROP TABLE IF EXISTS temp_credentials_1")
    }
}
