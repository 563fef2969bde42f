/*
 * Callable that inserts a list of entities through DefiExchangeTransactionDaoImpl's insertion
 * adapter in one transaction and returns Unit.INSTANCE once it is committed.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertTransactionsUnitCallable implements Callable {
    public final DefiExchangeTransactionDaoImpl dao;
    public final ArrayList entities;

    public InsertTransactionsUnitCallable(DefiExchangeTransactionDaoImpl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object call() throws Exception {
        DefiExchangeTransactionDaoImpl dao = this.dao;
        androidx.room.RoomDatabase database = dao.database;
        database.beginTransaction();

        kotlin.Unit success;
        try {
            // Dao entity insertion adapter for SwapTransaction
            androidx.room.EntityInsertionAdapter adapter = dao.insertStatement;
            ArrayList entities = this.entities;
            adapter.insert(entities);
            database.setTransactionSuccessful();
            // success is assigned only after the commit is marked. If insert throws, the exception
            // leaves call before the return, endTransaction rolls the whole batch back, and
            // nothing is returned.
            success = kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
        return success;
    }
}
