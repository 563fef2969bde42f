/*
 * Inserts the held list of token transactions through the DAO's insertAdapter inside one Room
 * transaction. Either the whole batch is written or, if insert throws, the transaction ends
 * unmarked and SQLite rolls it back. TokenTransactionDaoImpl wraps it in a Completable, so it runs
 * only when that Completable is subscribed or awaited.
 */
package app.wallet.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertTokenTransactionsCallable implements Callable {
    public final TokenTransactionDaoImpl dao;
    public final ArrayList list;

    public InsertTokenTransactionsCallable(TokenTransactionDaoImpl tokenTransactionDaoImpl, ArrayList arrayList) {
        this.dao = tokenTransactionDaoImpl;
        this.list = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        TokenTransactionDaoImpl tokenTransactionDaoImpl = this.dao;
        androidx.room.RoomDatabase roomDatabase = tokenTransactionDaoImpl.database;
        roomDatabase.beginTransaction();
        Object obj = null;
        try {
            tokenTransactionDaoImpl.insertAdapter.insert(this.list);
            roomDatabase.setTransactionSuccessful();
            // The null result carries no meaning, since Completable.fromCallable ignores the
            // returned value.
            return obj;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
