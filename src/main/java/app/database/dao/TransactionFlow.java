/*
 * Fetches Cardano NFT transactions whose hash is in the given list, newest date first. call builds
 * an IN clause with one placeholder per hash and binds the hashes. It reads each row by column
 * position into a CardanoNftTransaction. When nothing matches it returns null instead of a list.
 * The cursor and query are released on every path.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.Converters;
import entities.CardanoNftTransaction;

/** The Cardano NFT transactions with the given hashes; with none found the Maybe completes empty. */
public final class TransactionFlow implements Callable<List<CardanoNftTransaction>> {
    public final TransactionDaoImpl dao;
    public final List hashes;

    public TransactionFlow(TransactionDaoImpl dao, List hashes) {
        this.dao = dao;
        this.hashes = hashes;
    }

    @Override
    public List<CardanoNftTransaction> call() {
        // Columns are listed explicitly because the mapping below reads them by position: 0 is
        // transaction_hash, 8 is date, 15 is type. Adding or reordering a column here means
        // shifting the indexes in the constructor call.
        final StringBuilder sql = StringUtil.newStringBuilder().append("SELECT `transaction_hash`, `id_credential`, `asset`, `policy_id`, `asset_name`, `value`, `ada_value`, `coin_name`, `date`, `address_from`, `address_to`, `fee`, `confirmations`, `decimals`, `address_type`, `type` FROM cardano_nft_transaction WHERE transaction_hash IN (");
        StringUtil.appendPlaceholders(sql, hashes.size());
        sql.append(") ORDER BY date DESC");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), hashes.size());
        int index = 1;
        for (Object hash : hashes) {
            // Each element must be a String; any other type fails this cast with
            // ClassCastException.
            query.bindString(index++, (String) hash);
        }
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (cursor.getCount() == 0) {
                // Returns null rather than an empty list. The finally block still closes the
                // cursor and releases the query.
                return null;
            }
            final List<CardanoNftTransaction> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new CardanoNftTransaction(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), Converters.toBigInteger(cursor.getString(5)),
                        Converters.toBigInteger(cursor.getString(6)), cursor.getString(7), cursor.getLong(8),
                        cursor.getString(9), cursor.getString(10), Converters.toBigInteger(cursor.getString(11)),
                        Converters.toBigInteger(cursor.getString(12)), cursor.getInt(13), cursor.getString(14),
                        cursor.getInt(15)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
