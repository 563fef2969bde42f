/*
 * Runs a Room query and maps each row to a CredentialRef built from an int in column 0 and strings
 * in columns 1 and 2, returning them as a list. The query is released only in finalize, so the
 * instance can run again.
 */
package app.wallet.converter;

import android.database.Cursor;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.CredentialRef;
import app.database.dao.WalletDao;

public final class CredentialRowsQuery implements Callable {

    public final WalletDao dao;

    public final androidx.room.RoomSQLiteQuery query;

    public CredentialRowsQuery(WalletDao dao, androidx.room.RoomSQLiteQuery query) {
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
                // Columns are read by position, so the SELECT must keep this int, string, string
                // order.
                arrayList.add(new CredentialRef(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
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
