/*
 * Builds BchWalletEntity rows by fixed column positions 0 to 13, so the SELECT must list
 * id_credential, address_type, decimals, name, short_name, alias, block_height, balance, sorting,
 * last_sync_time, in_index, out_index, wallet_id and asset_id in that order. Both cursor and query
 * are released when call() ends, so each instance serves one run.
 */
package app.wallet.converter;

import android.database.Cursor;

import converter.Converters;
import entity.BchWalletEntity;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BchWalletRowsQuery implements Callable {

    public final WalletDaoImpl dao;

    public final androidx.room.RoomSQLiteQuery query;

    public BchWalletRowsQuery(WalletDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() throws Exception {
        WalletDaoImpl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Positions are not checked against column names, so a reordered SELECT shifts
                // values into the wrong fields.
                arrayList.add(new BchWalletEntity(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        Converters.stringToBigInteger(cursor.getString(6)),
                        Converters.stringToBigInteger(cursor.getString(7)),
                        cursor.getInt(8),
                        cursor.getLong(9),
                        cursor.getInt(10),
                        cursor.getInt(11),
                        cursor.getString(12),
                        cursor.getString(13)
                ));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Releasing in finally returns the query to Room even if reading a row fails.
            roomSqlQuery.release();
        }
    }
}
