/*
 * Reads a list of CardanoToken rows from a prepared Room query whose select order must match the
 * positions read here, 0 through 13. The cursor is opened without copying and without a
 * cancellation signal, walked once, and each row becomes one token, with the balance text turned
 * into a BigInteger by Converters. Closing the cursor and releasing the query both happen in
 * finally, so the query goes back to Room's pool after the first call and the loader is meant to
 * run once.
 */
package app.database.dao;

import entity.CardanoToken;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.Converters;

public final class CardanoTokenListLoader implements Callable<List<CardanoToken>> {
    public final WalletTokenDao_Impl dao;
    public final RoomSQLiteQuery roomQuery;

    public CardanoTokenListLoader(final WalletTokenDao_Impl dao, final RoomSQLiteQuery roomQuery) {
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    @Override
    @NonNull
    public final List<CardanoToken> call() throws Exception {
        WalletTokenDao_Impl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        RoomSQLiteQuery roomQuery = this.roomQuery;
        final Cursor cursor = androidx.room.util.DBUtil.query(database, roomQuery, false, null);
        List<CardanoToken> result;
        try {
            // Presized to the row count; no rows gives an empty list, not null.
            result = new ArrayList<>(cursor.getCount());
            // Columns are read by position in the query's select order.
            while (cursor.moveToNext()) {
                final int tmpIdCredential = cursor.getInt(0);
                String tmpAsset = cursor.getString(1);
                String tmpAddressType = cursor.getString(2);
                String balance = cursor.getString(3);
                // The table keeps balance as text, so the stored form must be one that
                // Converters.toBigInteger can parse.
                final BigInteger tmpBalance = Converters.toBigInteger(balance);
                String tmpName = cursor.getString(4);
                String tmpShortName = cursor.getString(5);
                final int tmpSorting = cursor.getInt(6);
                final String tmpAlias = cursor.getString(7);
                final long tmpLastSyncTime = cursor.getLong(8);
                final int tmpDecimals = cursor.getInt(9);
                String tmpLightIcon = cursor.getString(10);
                String tmpDarkIcon = cursor.getString(11);
                String tmpAssetId = cursor.getString(12);
                String tmpWalletId = cursor.getString(13);
                CardanoToken item = new CardanoToken(tmpIdCredential, tmpAsset, tmpAddressType, tmpBalance, tmpName, tmpShortName, tmpSorting, tmpAlias, tmpLastSyncTime, tmpDecimals, tmpLightIcon, tmpDarkIcon, tmpAssetId, tmpWalletId);
                result.add(item);
            }
        } finally {
            cursor.close();
            // After this the RoomSQLiteQuery may be handed to another caller, so neither it nor
            // this loader should be used again.
            roomQuery.release();
        }
        return result;
    }
}
