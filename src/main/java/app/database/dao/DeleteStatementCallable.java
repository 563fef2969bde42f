/*
 * Deletes by wallet id inside a transaction, using the DAO's shared delete statement, and returns
 * Unit for Kotlin callers. The statement is acquired and bound before the transaction opens and
 * released in the outer finally, so it goes back to the DAO even if beginTransaction or the update
 * throws.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteStatementCallable implements Callable<Unit> {
    public final WalletDao dao;
    public final String walletId;

    public DeleteStatementCallable(WalletDao dao, String walletId) {
        this.dao = dao;
        this.walletId = walletId;
    }

    @Override
    @NonNull
    public final Unit call() throws Exception {
        WalletDao dao = this.dao;
        SharedSQLiteStatement statement = dao.walletDeleteQuery;
        final RoomDatabase db = dao.database;
        SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindString(1, walletId);
        Unit unit;
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Reached only when the update does not throw; otherwise endTransaction rolls the
                // delete back.
                db.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
        return unit;
    }
}
