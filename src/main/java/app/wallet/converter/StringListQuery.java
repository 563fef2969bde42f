/*
 * Runs a Room query and returns the first column of each row as a list of strings, empty when
 * nothing matches. Other columns are ignored. The query is released only when this callable is
 * finalized, so one instance can run repeatedly.
 */
package app.wallet.converter;

import app.database.dao.WalletDao;
import android.database.Cursor;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQuery implements Callable {

    public final WalletDao dao;

    public final androidx.room.RoomSQLiteQuery query;

    public StringListQuery(WalletDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() throws Exception {
        WalletDao dao = this.dao;
        AppDatabase_Impl database = dao.database;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only position 0 is read, as text, so the SELECT's first column must hold the
                // wanted value.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    public final void finalize() {
        this.query.release();
    }
}
