/*
 * Looks up one EVM wallet of a credential on a chain and maps it to a WalletAccount through
 * WalletDaoImpl's database. The query is acquired, used and released within a single call, so each
 * instance can run more than once.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.wallet.model.WalletAccount;
import converter.Converters;

/** The first EVM wallet of a credential on a chain, or null when it has none there. */
public final class FindWalletFromChainCallable implements Callable<WalletAccount> {
    public final WalletDaoImpl dao;
    public final int idCredential;
    public final long chainId;

    public FindWalletFromChainCallable(WalletDaoImpl dao, int idCredential, long chainId) {
        this.dao = dao;
        this.idCredential = idCredential;
        this.chainId = chainId;
    }

    @Override
    public WalletAccount call() {
        // LIMIT 1 with no ORDER BY returns whichever matching row SQLite yields first. The
        // explicit column list fixes positions 0 to 12, which the constructor call below reads by
        // index.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `evm_wallets_id_credential`, `address`, `balance`, `decimals`, `block_height`, `name`, `short_name`, `alias`, `sorting`, `last_sync_time`, `wallet_id`, `evm_wallets_asset_id`, `chain_id` FROM evm_wallets WHERE evm_wallets_id_credential = ? AND chain_id = ? LIMIT 1", 2);
        query.bindLong(1, idCredential);
        query.bindLong(2, chainId);
        final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // An empty result returns null rather than throwing.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // balance and block_height are stored as text and parsed by Converters.toBigInteger;
            // the other columns map one to one, in select order.
            return new WalletAccount(cursor.getInt(0), cursor.getString(1), Converters.toBigInteger(cursor.getString(2)),
                    cursor.getInt(3), Converters.toBigInteger(cursor.getString(4)), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getInt(8), cursor.getLong(9), cursor.getString(10), cursor.getString(11),
                    cursor.getLong(12));
        } finally {
            // The cursor is closed before the query is released, on both the null path and the
            // found path.
            cursor.close();
            query.release();
        }
    }
}
