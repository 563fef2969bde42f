/*
 * Runs a prepared Room query on the dao's database and maps each result row to a CoinWallet,
 * returning the list in cursor order. The positions read here follow the same fifteen-column order
 * the insert adapter writes for litecoin_wallets. Block height and balance are read as text and
 * turned into BigInteger by Converters. The query object is released once call() finishes, whether
 * it succeeds or throws.
 */
package app.wallet.db;

import android.database.Cursor;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.wallet.coin.CoinWallet;
import converter.Converters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class WalletRowQuery implements Callable<List<CoinWallet>> {
    public final LoaderFunction dao;
    public final RoomSQLiteQuery _statement;

    public WalletRowQuery(LoaderFunction loaderFunction, RoomSQLiteQuery roomSqlQuery) {
        this.dao = loaderFunction;
        this._statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<CoinWallet> call() throws Exception {
        AppDatabase_Impl roomDatabase = this.dao.__db;
        Cursor cursorQuery = DBUtil.query(roomDatabase, this._statement, false, null);
        try {
            // getCount() sizes the list up front; an empty cursor yields an empty list.
            ArrayList<CoinWallet> arrayList = new ArrayList<>(cursorQuery.getCount());
            // Columns are read by their position in the query's select list.
            while (cursorQuery.moveToNext()) {
                int credentialId = cursorQuery.getInt(0);
                String addressType = cursorQuery.getString(1);
                int decimals = cursorQuery.getInt(2);
                String name = cursorQuery.getString(3);
                String shortName = cursorQuery.getString(4);
                String alias = cursorQuery.getString(5);
                String blockHeightText = cursorQuery.getString(6);
                BigInteger blockHeight = Converters.toBigInteger(blockHeightText);
                BigInteger balance = Converters.toBigInteger(cursorQuery.getString(7));
                int sorting = cursorQuery.getInt(8);
                // last_sync_time is read with getLong, so values beyond the int range are kept.
                long lastSyncTime = cursorQuery.getLong(9);
                int inIndex = cursorQuery.getInt(10);
                int outIndex = cursorQuery.getInt(11);
                String description = cursorQuery.getString(12);
                String walletId = cursorQuery.getString(13);
                String assetId = cursorQuery.getString(14);
                arrayList.add(new CoinWallet(credentialId, addressType, decimals, name, shortName, alias, blockHeight, balance, sorting, lastSyncTime, inIndex, outIndex, description, walletId, assetId));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // Unlike StringListQuery, this returns the statement to Room's pool right after the
            // first call, so each query object serves a single call.
            this._statement.release();
        }
    }
}
