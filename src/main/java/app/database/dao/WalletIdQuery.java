/*
 * Writes an in_index value to all ada_wallets rows of a credential and commits it in a transaction
 * of its own.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Sets the next receiving index of the credential's Cardano wallets. */
public final class WalletIdQuery implements Callable<Object> {
    public final WalletDao dao;
    public final int inIndex;
    public final int credentialId;

    public WalletIdQuery(WalletDao dao, int inIndex, int credentialId) {
        this.dao = dao;
        this.inIndex = inIndex;
        this.credentialId = credentialId;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement statement = dao.database.compileStatement("UPDATE ada_wallets SET in_index = ? WHERE id_credential = ?");
        // Both ints are widened to long for binding.
        statement.bindLong(1, inIndex);
        statement.bindLong(2, credentialId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marks the update for commit; if the finally block is reached without this call, the
            // update is rolled back.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            // The nested finally closes the statement even if endTransaction itself throws. Any
            // exception from closing is dropped.
            try {
                dao.database.endTransaction();
            } finally {
                try {
                    statement.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
