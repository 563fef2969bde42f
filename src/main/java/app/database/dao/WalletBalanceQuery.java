/*
 * Writes a last_sync_time value to all ada_wallets rows with the given credential id and commits
 * it in a transaction of its own.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Sets the last sync time of the credential's Cardano wallets. */
public final class WalletBalanceQuery implements Callable<Object> {
    public final WalletDao dao;
    public final long lastSyncTime;
    public final int credentialId;

    public WalletBalanceQuery(WalletDao dao, long lastSyncTime, int credentialId) {
        this.dao = dao;
        this.lastSyncTime = lastSyncTime;
        this.credentialId = credentialId;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement statement = dao.database.compileStatement("UPDATE ada_wallets SET last_sync_time = ? WHERE id_credential = ?");
        // The time is bound as a long without conversion, so the column keeps whatever unit the
        // caller passes.
        statement.bindLong(1, lastSyncTime);
        statement.bindLong(2, credentialId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this call, endTransaction in the finally block would roll the update back.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
            try {
                // Only IOException from close is caught. endTransaction runs first, so the
                // transaction is finished before the statement closes.
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
