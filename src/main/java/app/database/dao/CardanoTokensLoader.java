/*
 * Loads CardanoToken rows from a Room query, finding each column by name instead of by position.
 * Column indexes are resolved once per call, before the row loop. Every row is then mapped into a
 * token, with the balance text turned into a BigInteger. Only the cursor is closed after each
 * call; the query is released in finalize, so call can run any number of times on the same query.
 */
package app.database.dao;

import entity.CardanoToken;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.Converters;

public final class CardanoTokensLoader implements Callable<List<CardanoToken>> {
    public final WalletTokenDao_Impl dao;
    public final RoomSQLiteQuery roomQuery;

    public CardanoTokensLoader(final WalletTokenDao_Impl dao, final RoomSQLiteQuery roomQuery) {
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    @Override
    @NonNull
    public final List<CardanoToken> call() throws Exception {
        WalletTokenDao_Impl dao = this.dao;
        // The cursor is opened without copying and without a cancellation signal.
        Cursor cursor = androidx.room.util.DBUtil.query(dao.database, roomQuery, false, null);
        List<CardanoToken> result;
        try {
            // getColumnIndexOrThrow throws if the result lacks any of these names. The query may
            // therefore select the fourteen columns in any order and add others, which are
            // ignored, but it must include all fourteen.
            int colIdCredential = CursorUtil.getColumnIndexOrThrow(cursor, "id_credential");
            int colAsset = CursorUtil.getColumnIndexOrThrow(cursor, "asset");
            int colAddressType = CursorUtil.getColumnIndexOrThrow(cursor, "address_type");
            int colBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            int colName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colShortName = CursorUtil.getColumnIndexOrThrow(cursor, "short_name");
            int colSorting = CursorUtil.getColumnIndexOrThrow(cursor, "sorting");
            int colAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int colLastSyncTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_sync_time");
            int colDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
            int colLightIcon = CursorUtil.getColumnIndexOrThrow(cursor, "light_icon");
            int colDarkIcon = CursorUtil.getColumnIndexOrThrow(cursor, "dark_icon");
            int colAssetId = CursorUtil.getColumnIndexOrThrow(cursor, "asset_id");
            int colWalletId = CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
            // Presized to the row count; no rows gives an empty list.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final int tmpIdCredential = cursor.getInt(colIdCredential);
                String tmpAsset = cursor.getString(colAsset);
                String tmpAddressType = cursor.getString(colAddressType);
                final String balance = cursor.getString(colBalance);
                // The stored text must be in a form that Converters.toBigInteger accepts.
                final BigInteger tmpBalance = Converters.toBigInteger(balance);
                String tmpName = cursor.getString(colName);
                String tmpShortName = cursor.getString(colShortName);
                final int tmpSorting = cursor.getInt(colSorting);
                final String tmpAlias = cursor.getString(colAlias);
                final long tmpLastSyncTime = cursor.getLong(colLastSyncTime);
                final int tmpDecimals = cursor.getInt(colDecimals);
                String tmpLightIcon = cursor.getString(colLightIcon);
                String tmpDarkIcon = cursor.getString(colDarkIcon);
                String tmpAssetId = cursor.getString(colAssetId);
                String tmpWalletId = cursor.getString(colWalletId);
                CardanoToken item = new CardanoToken(tmpIdCredential, tmpAsset, tmpAddressType, tmpBalance, tmpName, tmpShortName, tmpSorting, tmpAlias, tmpLastSyncTime, tmpDecimals, tmpLightIcon, tmpDarkIcon, tmpAssetId, tmpWalletId);
                result.add(item);
            }
        } finally {
            // The query is only closed here, not released, so a later call can reuse roomQuery.
            cursor.close();
        }
        return result;
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only when the loader is garbage-collected, not after
        // any single call.
        roomQuery.release();
    }
}
