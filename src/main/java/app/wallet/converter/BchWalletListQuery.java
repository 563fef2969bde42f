/*
 * Runs a Room query on the DAO's database and turns each row into a BchWalletEntity, returning
 * them as a list. Columns are found by name, so the SELECT may order them freely but must include
 * all fourteen. The query is released only when this callable is finalized, so one instance can be
 * run repeatedly.
 */
package app.wallet.converter;

import android.database.Cursor;

import converter.Converters;
import entity.BchWalletEntity;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BchWalletListQuery implements Callable {

    public final WalletDaoImpl dao;

    public final androidx.room.RoomSQLiteQuery query;

    public BchWalletListQuery(WalletDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() throws Exception {
        WalletDaoImpl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        // The false and null arguments ask Room not to copy the cursor into memory and to use no
        // cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so a
            // schema mismatch fails before any row is read.
            int idCredentialIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id_credential");
            int addressTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address_type");
            int decimalsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int shortNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
            int aliasIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int blockHeightIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "block_height");
            int balanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int sortingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sorting");
            int lastSyncTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_sync_time");
            int inIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "in_index");
            int outIndexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "out_index");
            int walletIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
            int assetIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "asset_id");
            // The list is presized to the row count. An empty result returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments are positional: block_height and balance are read as text and parsed
                // into BigInteger, last_sync_time is read as a long, and the rest as int or
                // String.
                arrayList.add(new BchWalletEntity(
                        cursor.getInt(idCredentialIndex),
                        cursor.getString(addressTypeIndex),
                        cursor.getInt(decimalsIndex),
                        cursor.getString(nameIndex),
                        cursor.getString(shortNameIndex),
                        cursor.getString(aliasIndex),
                        Converters.stringToBigInteger(cursor.getString(blockHeightIndex)),
                        Converters.stringToBigInteger(cursor.getString(balanceIndex)),
                        cursor.getInt(sortingIndex),
                        cursor.getLong(lastSyncTimeIndex),
                        cursor.getInt(inIndexIndex),
                        cursor.getInt(outIndexIndex),
                        cursor.getString(walletIdIndex),
                        cursor.getString(assetIdIndex)
                ));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a row fails to convert.
            cursor.close();
        }
    }

    /**
     * Releases the query back to Room once the garbage collector reclaims this callable.
     */
    public final void finalize() {
        this.query.release();
    }
}
