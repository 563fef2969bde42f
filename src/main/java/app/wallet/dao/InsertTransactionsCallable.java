/*
 * Inserts a list of internal-transaction records through InternalTransactionDaoImpl's
 * insertAdapter inside a single Room transaction. The DAO's insertTransactions runs it with
 * CoroutinesRoom.execute, and the Unit returned here becomes the suspending call's result.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertTransactionsCallable implements Callable {
    public final InternalTransactionDaoImpl dao;
    public final ArrayList list;

    public InsertTransactionsCallable(InternalTransactionDaoImpl internalTransactionDaoImpl, ArrayList arrayList) {
        this.dao = internalTransactionDaoImpl;
        this.list = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        InternalTransactionDaoImpl internalTransactionDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = internalTransactionDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            internalTransactionDaoImpl.insertAdapter.insert(this.list);
            // Marking the transaction successful before the finally block's endTransaction is what
            // commits the batch. An exception from insert skips this line, so the whole list is
            // rolled back.
            roomDatabase.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
