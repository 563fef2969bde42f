/*
 * Room uses this adapter to update credential rows: createQuery gives the statement text and bind
 * fills its eighteen parameters from one Credential, passing the seed, mnemonic, PIN and balance
 * through the database's keystore gateway first.
 */
package cleanup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import entities.Credential;
import io.noone.androidwallet.data.database.AppDatabase;

/**
 * The update adapter of the credentials table: writes every column of a {@link Credential} to the
 * row with its id_credential, the secrets encrypted as on insert.
 */
public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<Credential> {

    public final int variant;

    public DeleteAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint failure undo only this statement's changes. Parameters 1 to
        // 17 set the columns in the order listed, and parameter 18 selects the row.
        return "UPDATE OR ABORT `credentials` SET `profile_email` = ?,`seed` = ?,`mnemonic` = ?,`alias` = ?,`user_id` = ?,`id_credential` = ?,`backup_status` = ?,`backup_google_status` = ?,`backup_google_status_file_name` = ?,`backup_status_reset_required` = ?,`pin` = ?,`balance` = ?,`is_biometric_enabled` = ?,`balance_change_percent` = ?,`balance_change_fiat` = ?,`kyc_level` = ?,`kyc_level_filter` = ? WHERE `id_credential` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Credential entity) {
        statement.bindString(1, entity.getProfileEmail());
        // The seed's target bytes are encrypted and stored as a blob, while the other secrets are
        // encrypted as strings.
        statement.bindBlob(2, AppDatabase.keystoreGateway.encryptBytes(entity.getSeed().getTarget()));
        statement.bindString(3, AppDatabase.keystoreGateway.encryptString(entity.getMnemonic()));
        statement.bindString(4, entity.getAlias());
        statement.bindString(5, entity.getUserId());
        statement.bindLong(6, entity.getIdCredential());
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        statement.bindLong(7, entity.getBackupStatus() ? 1 : 0);
        statement.bindLong(8, entity.getBackupGoogleStatus() ? 1 : 0);
        statement.bindString(9, entity.getBackupGoogleStatusFileName());
        statement.bindLong(10, entity.getBackupStatusResetRequired() ? 1 : 0);
        statement.bindString(11, AppDatabase.keystoreGateway.encryptString(entity.getPin()));
        statement.bindString(12, AppDatabase.keystoreGateway.encryptString(entity.getBalance()));
        statement.bindLong(13, entity.isBiometricEnabled() ? 1 : 0);
        final String balanceChangePercent = Converters.bigDecimalToString(entity.getBalanceChangePercent());
        // Column 14 is the one this method can bind as NULL, which happens when the converter
        // returns null.
        if (balanceChangePercent == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, balanceChangePercent);
        }
        statement.bindString(15, entity.getBalanceChangeFiat());
        statement.bindLong(16, entity.getKycLevel());
        statement.bindLong(17, entity.getKycLevelFilter());
        // The id is bound again for the WHERE clause, so the update hits the entity's own row.
        statement.bindLong(18, entity.getIdCredential());
    }
}
