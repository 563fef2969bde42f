/*
 * Callable that runs WalletDaoImpl's __preparedStmtOfInsertAsset shared statement with an address,
 * a status and a time inside one transaction, and returns Unit once it is committed.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStatusByAddressCallable implements Callable {
    public final WalletDaoImpl owner;
    public final String address;
    public final int status;
    public final long time;

    public UpdateStatusByAddressCallable(WalletDaoImpl dao, String address, int status, long time) {
        this.owner = dao;
        this.address = address;
        this.status = status;
        this.time = time;
    }

    @Override
    public final Object call() throws Exception {
        WalletDaoImpl dao = this.owner;
        androidx.room.SharedSQLiteStatement statementAdapter = dao.__preparedStmtOfInsertAsset;
        androidx.room.RoomDatabase database = dao.__db;
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the adapter even when beginTransaction or the update throws.
        SupportSQLiteStatement statement = statementAdapter.acquire();
        // Address, status and time fill parameters 1, 2 and 3, so the statement's SQL must list
        // its placeholders in that order.
        statement.bindString(1, this.address);
        statement.bindLong(2, this.status);
        statement.bindLong(3, this.time);

        kotlin.Unit result;
        try {
            database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Set only after a successful update. An exception skips it and the commit, so
                // endTransaction rolls back and the exception propagates.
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
