/*
 * Callable that runs WalletDaoImpl's __preparedStmtOfClearEvmWallets shared statement with a
 * wallet id, a status and a time inside one transaction, returning Unit on commit.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateWalletStatusCallable implements Callable {
    public final WalletDaoImpl owner;
    public final long walletId;
    public final int status;
    public final long time;

    public UpdateWalletStatusCallable(WalletDaoImpl dao, long walletId, int status, long time) {
        this.owner = dao;
        this.walletId = walletId;
        this.status = status;
        this.time = time;
    }

    @Override
    public final Object call() throws Exception {
        WalletDaoImpl dao = this.owner;
        androidx.room.SharedSQLiteStatement statementAdapter = dao.__preparedStmtOfClearEvmWallets;
        androidx.room.RoomDatabase database = dao.__db;
        // Taken before the transaction starts and released in the outer finally, so the shared
        // statement is freed even if beginTransaction or executeUpdateDelete throws.
        SupportSQLiteStatement statement = statementAdapter.acquire();
        // Unlike the address-based callables, the first parameter is a numeric wallet id; status
        // and time follow at positions 2 and 3.
        statement.bindLong(1, this.walletId);
        statement.bindLong(2, this.status);
        statement.bindLong(3, this.time);

        kotlin.Unit result;
        try {
            database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Set only when the update completes. A failure skips the commit mark, so
                // endTransaction rolls back and the exception leaves call.
                result = kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statementAdapter.release(statement);
        }
        return result;
    }
}
