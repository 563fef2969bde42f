package app.wallet.converter;

import android.database.Cursor;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects column 0 of every row as a string; an empty result gives an empty list.
 */
public final class StringListQuery implements Callable {

    public final WalletDaoImpl dao;

    public final f1.s_2 query;

    public StringListQuery(WalletDaoImpl dao, f1.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() throws Exception {
        WalletDaoImpl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        f1.s_2 roomSqlQuery = this.query;
        Cursor cursor = i1.b_2.a(database, roomSqlQuery);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release happens at finalization rather than in call(), so the query stays usable across
     * repeated calls.
     */
    public final void finalize() {
        this.query.release();
    }
}
