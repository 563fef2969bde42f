/*
 * Updates the sorting of a credential's wallets through a statement the DAO shares among calls.
 * The statement is acquired for this call and handed back afterwards.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** Sets the sorting of the credential's Cardano wallets, through the DAO's shared statement. */
public final class WalletByTypeQuery implements Callable<Object> {
    public final WalletDao dao;
    public final int sorting;
    public final int credentialId;

    public WalletByTypeQuery(WalletDao dao, int sorting, int credentialId) {
        this.dao = dao;
        this.sorting = sorting;
        this.credentialId = credentialId;
    }

    @Override
    public Object call() {
        // Acquired before either try block, so release runs only after a successful acquire. The
        // first two parameters of the shared statement take the sorting and the credential id.
        final SupportSQLiteStatement statement = dao.tokenTransactionQuery.acquire();
        statement.bindLong(1, sorting);
        statement.bindLong(2, credentialId);
        try {
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return null;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement even if beginTransaction or the
            // update throws, so later calls can acquire it again.
            dao.tokenTransactionQuery.release(statement);
        }
    }
}
