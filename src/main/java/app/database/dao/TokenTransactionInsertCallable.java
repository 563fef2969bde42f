/*
 * Inserts a batch of token transactions through the DAO's insertion adapter inside one database
 * transaction, so either all rows are written or none are.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TokenTransactionInsertCallable implements Callable {
    public final TokenTransactionDao_Impl dao;
    public final ArrayList transactions;

    public TokenTransactionInsertCallable(TokenTransactionDao_Impl tokenTransactionDao_Impl, ArrayList arrayList) {
        this.dao = tokenTransactionDao_Impl;
        this.transactions = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        TokenTransactionDao_Impl tokenTransactionDao_Impl = this.dao;
        RoomDatabase roomDatabase = tokenTransactionDao_Impl.database;
        roomDatabase.beginTransaction();
        try {
            tokenTransactionDao_Impl.transactionInsertAdapter.insert(this.transactions);
            // Marking success just before endTransaction makes the batch commit. If insert throws,
            // this step is skipped and the finally block rolls the batch back.
            roomDatabase.setTransactionSuccessful();
            // Returns null because the result is only used as a Completable.
            return null;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
