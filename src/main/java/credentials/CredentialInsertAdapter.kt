/*
 * Writes one `Credential` into the `credentials` table through Room's `EntityInsertionAdapter`.
 * `createQuery()` supplies the SQL once. `bind()` fills its 17 parameters from the entity,
 * encrypting the secret fields with `AppDatabase.keystoreGateway`, converting booleans to 1 or 0
 * and turning the change percent into a string.
 */
package credentials

import androidx.sqlite.db.SupportSQLiteStatement
import converter.Converters as BigDecimalConverter
import entities.Credential
import androidx.room.EntityInsertionAdapter
import io.noone.androidwallet.data.database.AppDatabase
import io.noone.androidwallet.data.database.AppDatabase_Impl

/**
 * The `dao` reference is kept but is not read by the shown methods.
 */
class CredentialInsertAdapter(
    val dao: CredentialDao_Impl,
    database: AppDatabase_Impl,
) : EntityInsertionAdapter<Credential>(database) {
    /**
     * `OR IGNORE` skips a row that would violate a constraint instead of failing the insert.
     * `nullif(?, 0)` stores NULL for `id_credential` when the bound id is 0.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `credentials` (`profile_email`,`seed`,`mnemonic`,`alias`,`user_id`,`id_credential`,`backup_status`,`backup_google_status`,`backup_google_status_file_name`,`backup_status_reset_required`,`pin`,`balance`,`is_biometric_enabled`,`balance_change_percent`,`balance_change_fiat`,`kyc_level`,`kyc_level_filter`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Seed, mnemonic, pin and balance are stored encrypted by the keystore gateway.
    override fun bind(statement: SupportSQLiteStatement, entity: Credential) {
        // Indexes follow the column order in createQuery() and start at 1, as SQLite parameters do.
        statement.bindString(1, entity.profileEmail)
        statement.bindBlob(2, AppDatabase.keystoreGateway.encryptBytes(entity.seed.target))
        statement.bindString(3, AppDatabase.keystoreGateway.encryptString(entity.mnemonic))
        statement.bindString(4, entity.alias)
        statement.bindString(5, entity.userId)
        // For example, an entity with `idCredential = 0` binds 0 here, and the query's `nullif`
        // turns it into NULL in the table.
        statement.bindLong(6, entity.idCredential.toLong())
        statement.bindLong(7, if (entity.backupStatus) 1 else 0)
        statement.bindLong(8, if (entity.backupGoogleStatus) 1 else 0)
        statement.bindString(9, entity.backupGoogleStatusFileName)
        statement.bindLong(10, if (entity.backupStatusResetRequired) 1 else 0)
        statement.bindString(11, AppDatabase.keystoreGateway.encryptString(entity.pin))
        statement.bindString(12, AppDatabase.keystoreGateway.encryptString(entity.balance))
        statement.bindLong(13, if (entity.isBiometricEnabled) 1 else 0)
        // A null string from the converter must be bound with `bindNull`, because `bindString`
        // would not accept null.
        val balanceChangePercent = BigDecimalConverter.bigDecimalToString(entity.balanceChangePercent)
        if (balanceChangePercent == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, balanceChangePercent)
        }
        statement.bindString(15, entity.balanceChangeFiat)
        statement.bindLong(16, entity.kycLevel.toLong())
        statement.bindLong(17, entity.kycLevelFilter.toLong())
    }
}
