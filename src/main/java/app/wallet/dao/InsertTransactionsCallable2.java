/*
 * Callable behind EvmTransactionDaoImpl.createInsertTask that writes a list of transactions
 * through the DAO's insertion adapter inside one database transaction, returning null once it is
 * committed.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertTransactionsCallable2 implements Callable {
    public final EvmTransactionDaoImpl dao;
    public final ArrayList transactions;

    public InsertTransactionsCallable2(EvmTransactionDaoImpl dao,
                                       ArrayList transactions) {
        this.dao = dao;
        this.transactions = transactions;
    }

    @Override
    public final Object call() throws Exception {
        EvmTransactionDaoImpl dao = this.dao;
        androidx.room.RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            androidx.room.EntityInsertionAdapter adapter = dao.insertStatement;
            ArrayList entities = this.transactions;
            adapter.insert(entities);
            // If any row fails, this line is skipped and endTransaction rolls back every row of
            // the batch. An empty list commits with nothing written.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
