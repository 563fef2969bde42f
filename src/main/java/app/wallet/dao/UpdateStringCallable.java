/*
 * Callable that runs WalletDaoImpl's __preparedStmtOfWalletMisc shared statement with a single
 * address parameter in one transaction and returns Unit after committing.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStringCallable implements Callable {
    public final WalletDaoImpl owner;
    public final String address;

    public UpdateStringCallable(WalletDaoImpl dao, String address) {
        this.owner = dao;
        this.address = address;
    }

    @Override
    public final Object call() throws Exception {
        WalletDaoImpl dao = this.owner;
        androidx.room.SharedSQLiteStatement statement = dao.__preparedStmtOfWalletMisc;
        androidx.room.RoomDatabase database = dao.__db;
        // The compiled statement is borrowed here and returned in the outer finally, even when
        // beginTransaction or the update throws.
        SupportSQLiteStatement newStatement = statement.acquire();
        // The address is the only bound value, at position 1.
        newStatement.bindString(1, this.address);

        kotlin.Unit result;
        try {
            database.beginTransaction();

            try {
                newStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Reached only after the update succeeds and is marked for commit. A thrown
                // exception rolls back in endTransaction and propagates out of call.
                result = kotlin.Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(newStatement);
        }
        return result;
    }
}
