/*
 * Backs the hash Flow in TokenTransactionDaoImpl. Each run reads the first column of every row of
 * the bound query into a list of strings, then closes the cursor but keeps the query for the next
 * run. The query is released only in finalize, once the Flow no longer holds the callable.
 */
package app.wallet.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryTransactionHashesCallable implements Callable {
    public final TokenTransactionDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public QueryTransactionHashesCallable(TokenTransactionDaoImpl tokenTransactionDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = tokenTransactionDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.statement;
        Cursor query = androidx.room.util.DBUtil.query(this.dao.database, roomSqlQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Index 0 is transaction_hash, the only column the DAO's SELECT returns.
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
