package app.wallet.converter;

import android.database.Cursor;

import converter.Converters;
import entity.BchWalletEntity;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds one BchWalletEntity per row. Each column index is obtained once from its column name
 * before the loop and reused for every row.
 */
public final class BchWalletListQuery implements Callable {

    public final WalletDaoImpl dao;

    public final f1.s_2 query;

    public BchWalletListQuery(WalletDaoImpl dao, f1.s_2 query) {
        this.dao = dao;
        this.query = query;
    }

    public final Object call() throws Exception {
        WalletDaoImpl dao = this.dao;
        AppDatabase_Impl database = dao.database;
        f1.s_2 roomSqlQuery = this.query;
        Cursor cursor = i1.b_2.a(database, roomSqlQuery);
        try {
            // These fourteen names match the bch_wallets columns written by WalletInsertAdapter,
            // so renaming a column means changing it in both places.
            int idCredentialIndex = i1.a_2.a(cursor, "id_credential");
            int addressTypeIndex = i1.a_2.a(cursor, "address_type");
            int decimalsIndex = i1.a_2.a(cursor, "decimals");
            int nameIndex = i1.a_2.a(cursor, "name");
            int shortNameIndex = i1.a_2.a(cursor, "short_name");
            int aliasIndex = i1.a_2.a(cursor, "alias");
            int blockHeightIndex = i1.a_2.a(cursor, "block_height");
            int balanceIndex = i1.a_2.a(cursor, "balance");
            int sortingIndex = i1.a_2.a(cursor, "sorting");
            int lastSyncTimeIndex = i1.a_2.a(cursor, "last_sync_time");
            int inIndexIndex = i1.a_2.a(cursor, "in_index");
            int outIndexIndex = i1.a_2.a(cursor, "out_index");
            int walletIdIndex = i1.a_2.a(cursor, "wallet_id");
            int assetIdIndex = i1.a_2.a(cursor, "asset_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must follow the BchWalletEntity constructor. block_height and
                // balance are read as text and turned into BigInteger, and last_sync_time is the
                // only long.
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
            cursor.close();
        }
    }

    /**
     * Released only at finalization, so call() can run repeatedly on the same query.
     */
    public final void finalize() {
        this.query.release();
    }
}
