/*
 * Runs the given Room query on the wallet DAO's database each time it is called and maps every row
 * to a CredentialRef by column position.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.CredentialRef;

/** Reads the wallets rows (credential id, asset id, wallet id); the query is kept for the next run and released when collected. */
public final class ObserveWalletCredentialsCallable implements Callable<List<CredentialRef>> {
    public final WalletDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ObserveWalletCredentialsCallable(WalletDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CredentialRef> call() {
        // Passing false tells DBUtil not to copy the cursor into memory, and null means the read
        // takes no cancellation signal.
        final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Sizing the list to the row count avoids regrowth; a query with no rows gives an
            // empty list, not null.
            final List<CredentialRef> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new CredentialRef(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
            return result;
        } finally {
            // Closing in finally frees the cursor even when a row read throws; the query is not
            // released here, so call can run again.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
