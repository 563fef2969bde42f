package app.wallet.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns the transaction_hash values from column 0 as strings, in cursor order. No rows gives an
 * empty list.
 */
public final class QueryTransactionHashesCallable implements Callable {
    public final TokenTransactionDaoImpl dao;
    public final f1.s_2 statement;

    public QueryTransactionHashesCallable(TokenTransactionDaoImpl tokenTransactionDaoImpl, f1.s_2 roomSqlQuery) {
        this.dao = tokenTransactionDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        f1.s_2 roomSqlQuery = this.statement;
        Cursor query = i1.b_2.a(this.dao.database, roomSqlQuery);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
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
