/*
 * Writes one out_index value to every ada_wallets row of a credential, inside its own transaction.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Sets the next change index of the credential's Cardano wallets. */
public final class WalletAssetQuery implements Callable<Object> {
    public final WalletDao dao;
    public final int outIndex;
    public final int credentialId;

    public WalletAssetQuery(WalletDao dao, int outIndex, int credentialId) {
        this.dao = dao;
        this.outIndex = outIndex;
        this.credentialId = credentialId;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement statement = dao.database.compileStatement("UPDATE ada_wallets SET out_index = ? WHERE id_credential = ?");
        // Both parameters are bound before the transaction begins; each int is widened to long.
        statement.bindLong(1, outIndex);
        statement.bindLong(2, credentialId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success before the finally lets endTransaction commit. If the update throws,
            // endTransaction rolls it back instead.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
            try {
                // Any exception from closing is swallowed, so a close failure does not replace the
                // outcome of the update.
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }
}
