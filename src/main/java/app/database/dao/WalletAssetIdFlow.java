package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the first column of every row as a string; the query is kept for the next run and released when collected. */
public final class WalletAssetIdFlow implements Callable<List<String>> {
    public final WalletDao dao;
    public final RoomSQLiteQuery query;

    public WalletAssetIdFlow(WalletDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<String> call() {
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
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
