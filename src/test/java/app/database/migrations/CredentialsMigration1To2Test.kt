/*
 * Builds a version-1 credentials table in an unnamed SQLite database through the framework open
 * helper. It then runs CredentialsMigration1To2 on that database and checks both the "app_mode"
 * SharedPreferences and the migrated table. The table is created and filled inside onCreate, which
 * runs when writableDatabase first opens it.
 */
package app.database.migrations

import android.app.Application
import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the migration needs a Context only
class CredentialsMigration1To2Test {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each row array fills the six placeholders in column order: profile_email, seed,
     * id_credential, lock_option, pin_mistakes_counter and start_blocking_time; every other column
     * is a fixed literal.
     */
    private fun openVersion1(rows: List<Array<Any>>): SupportSQLiteDatabase {
        // Version 1 makes the helper build the old schema; onUpgrade does nothing, since each
        // database is new.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE credentials (profile_email TEXT NOT NULL, seed BLOB NOT NULL, mnemonic TEXT NOT NULL, alias TEXT NOT NULL, user_id TEXT NOT NULL, id_credential INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, backup_status INTEGER NOT NULL, pin TEXT NOT NULL, balance TEXT NOT NULL, is_biometric_enabled INTEGER NOT NULL, balance_change_percent TEXT NOT NULL, balance_change_fiat TEXT NOT NULL, kyc_level INTEGER NOT NULL, kyc_level_filter INTEGER NOT NULL, lock_option INTEGER NOT NULL, pin_mistakes_counter INTEGER NOT NULL, start_blocking_time INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX index_credentials_profile_email on credentials (profile_email)")
                for (row in rows) {
                    db.execSQL("INSERT INTO credentials VALUES (?, ?, 'words', 'main', 'u1', ?, 0, '1234', '0', 1, '0', '0', 0, 0, ?, ?, ?)", row)
                }
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name keeps the database in memory, so each call starts empty and nothing carries
        // over between tests.
        val config = SupportSQLiteOpenHelper.Configuration.builder(context).name(null).callback(callback).build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun lockSettingsOfTheFirstRowMoveToPreferencesAndRowsKeepTheirIds() {
        // The rows carry different lock values, for example 2 versus 1 for lock_option, so the
        // preferences show which row was taken.
        val db = openVersion1(listOf(
            arrayOf("a@x", byteArrayOf(1), 7L, 2, 3, 1_700_000_000_000L),
            arrayOf("b@x", byteArrayOf(2), 9L, 1, 0, 0L),
        ))

        CredentialsMigration1To2(context).migrate(db)

        val prefs = context.getSharedPreferences("app_mode", Context.MODE_PRIVATE)
        // All three expected values (2, 3 and 1_700_000_000_000) come from the row with id 7, not
        // the row with id 9.
        assertEquals(2, prefs.getInt("lock_option", -1))
        assertEquals(3, prefs.getInt("mistakes_counter", -1))
        assertEquals(1_700_000_000_000L, prefs.getLong("start_blocking_time", -1))
        db.query("SELECT profile_email, id_credential FROM credentials ORDER BY id_credential").use {
            assertEquals(2, it.count)
            it.moveToFirst()
            assertEquals("a@x" to 7L, it.getString(0) to it.getLong(1))
            it.moveToNext()
            assertEquals("b@x" to 9L, it.getString(0) to it.getLong(1))
            // An index of -1 means the migrated table no longer has a lock_option column.
            assertEquals(-1, it.getColumnIndex("lock_option"))
        }
    }

    @Test
    fun noRowsLeavesThePreferencesAsTheyWere() {
        val db = openVersion1(emptyList())

        CredentialsMigration1To2(context).migrate(db)

        // With no rows there is nothing to copy, so the lock_option key is never written.
        assertFalse(context.getSharedPreferences("app_mode", Context.MODE_PRIVATE).contains("lock_option"))
        db.query("SELECT * FROM credentials").use { assertEquals(0, it.count) }
    }
}
