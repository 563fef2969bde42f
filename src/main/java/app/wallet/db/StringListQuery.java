/*
 * Runs a prepared Room query on the dao's database and returns the first column of each result row
 * as a list of strings, in cursor order. An empty result gives an empty list.
 */
package app.wallet.db;

import app.wallet.dao.WalletDaoImpl;
import android.database.Cursor;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery implements Callable<List<String>> {
    public final WalletDaoImpl dao;
    public final RoomSQLiteQuery _statement;

    public StringListQuery(WalletDaoImpl loaderFunction, RoomSQLiteQuery roomSqlQuery) {
        this.dao = loaderFunction;
        this._statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<String> call() throws Exception {
        AppDatabase_Impl roomDatabase = this.dao.__db;
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursorQuery = DBUtil.query(roomDatabase, this._statement, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(cursorQuery.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including when reading throws.
            cursorQuery.close();
        }
    }

    // The query is released only when this callable is collected, so it can be run again.
    @Override
    public final void finalize() {
        this._statement.release();
    }
}
