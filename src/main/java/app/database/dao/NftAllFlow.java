/*
 * Loads rows of cardano_nft into CardanoNft objects. call builds a query with no arguments and
 * passes it to the static read. NftBatchQuery also passes its filtered query to read. read owns
 * the query from then on and releases it whether or not mapping succeeds, so a query must not be
 * reused after it is handed over.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import converter.Converters;
import entities.CardanoNft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads every cardano_nft row; an empty table gives an empty list. */
public final class NftAllFlow implements Callable<List<CardanoNft>> {
    public final NftDaoImpl dao;

    public NftAllFlow(NftDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public List<CardanoNft> call() throws Exception {
        // Zero bind arguments, because this SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cardano_nft", 0);
        return read(dao, query);
    }

    /** Runs the query, maps each row to a CardanoNft by column name and releases the query. */
    static List<CardanoNft> read(NftDaoImpl dao, RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // The row count sizes the list up front, so the list never grows while rows are read.
            List<CardanoNft> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are found by name, so their order in the table does not matter. A
                // missing column makes getColumnIndexOrThrow throw, which ends the read, but the
                // finally block still closes the cursor.
                list.add(new CardanoNft(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id_credential")),
                        cursor.getString(cursor.getColumnIndexOrThrow("asset")),
                        cursor.getString(cursor.getColumnIndexOrThrow("policy_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("asset_name")),
                        Converters.toBigInteger(cursor.getString(cursor.getColumnIndexOrThrow("balance"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("decimals")),
                        cursor.getString(cursor.getColumnIndexOrThrow("image")),
                        cursor.getString(cursor.getColumnIndexOrThrow("image_b64")),
                        cursor.getString(cursor.getColumnIndexOrThrow("project_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("address_type"))));
            }
            return list;
        } finally {
            // The cursor is closed before the pooled query is released. Both steps run even if
            // mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
