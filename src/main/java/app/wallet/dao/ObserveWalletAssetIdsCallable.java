/*
 * Backs an observed query on WalletDaoImpl's database and returns the first column of each row as
 * a string. The flow may call it many times, so the query is released only when this callable is
 * finalized.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the asset ids of the wallets rows; the query is kept for the next run and released when collected. */
public final class ObserveWalletAssetIdsCallable implements Callable<List<String>> {
    public final WalletDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ObserveWalletAssetIdsCallable(WalletDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<String> call() {
        // Each run opens its own cursor and closes it in finally, so a failure while reading still
        // frees the cursor.
        final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            final List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column must be the asset
                // id; a NULL there is added as null.
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
