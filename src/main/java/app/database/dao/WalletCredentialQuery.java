/*
 * Stores a balance as text on every ada_wallets row of a credential, inside a single transaction.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Sets the balance of the credential's Cardano wallets. */
public final class WalletCredentialQuery implements Callable<Object> {
    public final WalletDao dao;
    public final String balance;
    public final int credentialId;

    public WalletCredentialQuery(WalletDao dao, String balance, int credentialId) {
        this.dao = dao;
        this.balance = balance;
        this.credentialId = credentialId;
    }

    @Override
    public Object call() {
        final SupportSQLiteStatement statement = dao.database.compileStatement("UPDATE ada_wallets SET balance = ? WHERE id_credential = ?");
        // The balance is bound as a string, so the column gets the text exactly as the caller
        // formed it. bindString rejects a null balance.
        statement.bindString(1, balance);
        statement.bindLong(2, credentialId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // The update commits only if this line is reached before endTransaction runs.
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
