/*
 * Room implementation of the token-transaction DAO over evm_token_transactions. Inserts go through
 * insertAdapter, wrapped by InsertTokenTransactionsCallable in an RxJava Completable, and deletes
 * go through the clearQuery shared statement. replaceTransactions runs the base delete-then-insert
 * inside RoomDatabaseKt.withTransaction, so both steps commit or roll back as one. Reads are Flows
 * built by CoroutinesRoom.createFlow; they run their callables again whenever the table changes
 * and keep their queries until those callables are finalized.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.TokenTransactionQuery;
import app.wallet.model.PendingTransaction;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TokenTransactionDaoImpl extends TokenTransactionDao {
    /**
     * One shared statement reused across deleteByChain calls. Each call acquires it and releases
     * it in a finally block.
     */
    public final TokenTransactionQuery clearQuery;
    public final Converters converter = new Converters();
    public final AppDatabase_Impl database;
    /**
     * Used by InsertTokenTransactionsCallable. Its owner reference points back here, so bind can
     * reach this class's converter.
     */
    public final TokenTransactionInsertAdapter insertAdapter;

    public TokenTransactionDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new TokenTransactionInsertAdapter(this, appDatabase_Impl, 0);
        this.clearQuery = new TokenTransactionQuery(appDatabase_Impl, 1);
    }

    @Override // app.wallet.dao.TokenTransactionDao
    public final void deleteByChain(Long l) {
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement roomSharedStatement = this.clearQuery;
        SupportSQLiteStatement acquire = roomSharedStatement.acquire();
        // The first two placeholders both take the chain id, or both take NULL when the id is
        // null. The third is always bound to 11.
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        if (l == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, l.longValue());
        }
        acquire.bindLong(3, 11);
        try {
            // The update runs in its own transaction. Inside replaceTransactions, this transaction
            // nests within the one opened by withTransaction.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the shared statement is returned even when the
            // update or the transaction throws.
            roomSharedStatement.release(acquire);
        }
    }

    @Override // app.wallet.dao.TokenTransactionDao
    public final Object replaceTransactions(Long l, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        // The base replaceTransactions (delete, then insert) is passed as a lambda to RoomDatabaseKt.withTransaction,
        // together with the database and the caller's continuation.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, (kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation, Object>) innerContinuation -> super.replaceTransactions(l, arrayList, innerContinuation), continuation);
    }

    @Override // app.wallet.dao.TokenTransactionDao
    public final io.reactivex.rxjava3.core.Completable insertTokenTransactions(ArrayList arrayList) {
        // The insert callable is wrapped in Completable.fromCallable. The base replaceTransactions calls f() on it
        // right after the delete.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new InsertTokenTransactionsCallable(this, arrayList)));
    }

    @Override // app.wallet.dao.TokenTransactionDao
    public final Flow getTransactionHashes(int i, Long l) {
        // Filters on chain and tx_type. With chain null and i = 2, the WHERE becomes (NULL is null
        // OR ...) AND tx_type = 2, so hashes of that type from every chain match.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT transaction_hash FROM evm_token_transactions WHERE (? is null or chain_id = ?) AND tx_type = ?", 3);
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        if (l == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, l.longValue());
        }
        acquire.bindLong(3, i);
        // The bound query is handed to QueryTransactionHashesCallable, which keeps it across runs
        // and releases it only in finalize.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"evm_token_transactions"}, new QueryTransactionHashesCallable(this, acquire));
    }

    @Override // app.wallet.dao.TokenTransactionDao
    public final Flow<List<PendingTransaction>> observeAll() {
        // The query takes no arguments. It names each column explicitly in the order the insert
        // adapter writes them and returns rows newest date first.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT `evm_token_transactions`.`transaction_hash` AS `transaction_hash`, `evm_token_transactions`.`id_credential` AS `id_credential`, `evm_token_transactions`.`contract_address` AS `contract_address`, `evm_token_transactions`.`value` AS `value`, `evm_token_transactions`.`decimals` AS `decimals`, `evm_token_transactions`.`coin_name` AS `coin_name`, `evm_token_transactions`.`date` AS `date`, `evm_token_transactions`.`address_from` AS `address_from`, `evm_token_transactions`.`address_to` AS `address_to`, `evm_token_transactions`.`fee` AS `fee`, `evm_token_transactions`.`raw` AS `raw`, `evm_token_transactions`.`confirmations` AS `confirmations`, `evm_token_transactions`.`tx_type` AS `tx_type`, `evm_token_transactions`.`light_icon` AS `light_icon`, `evm_token_transactions`.`dark_icon` AS `dark_icon`, `evm_token_transactions`.`wallet_id` AS `wallet_id`, `evm_token_transactions`.`token_asset_id` AS `token_asset_id`, `evm_token_transactions`.`chain_id` AS `chain_id` FROM evm_token_transactions /*WHERE value != '0' */ORDER BY date DESC", 0);
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"evm_token_transactions"}, new Callable<List<PendingTransaction>>() {
            @Override // java.lang.Object
            public final void finalize() {
                // Released in finalize rather than after call(), since the Flow runs call() again
                // after every table change.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public final List<PendingTransaction> call() throws Exception {
                TokenTransactionDaoImpl tokenTransactionDaoImpl = TokenTransactionDaoImpl.this;
                AppDatabase_Impl appDatabase_Impl = tokenTransactionDaoImpl.database;
                Converters converters = tokenTransactionDaoImpl.converter;
                Cursor query = androidx.room.util.DBUtil.query(appDatabase_Impl, acquire, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // columns are read by their position in the SELECT list
                    while (query.moveToNext()) {
                        String string = query.getString(0);
                        int i = query.getInt(1);
                        String string2 = query.getString(2);
                        converters.getClass();
                        // Positions 3, 9 and 11 (value, fee, confirmations) are decoded from text
                        // with Converters.fromDbString. Positions 1, 4 and 12 are ints, and 6
                        // (date) and 17 (chain_id) are longs.
                        arrayList.add(new PendingTransaction(string, i, string2, Converters.fromDbString(query.getString(3)), query.getInt(4), query.getString(5), query.getLong(6), query.getString(7), query.getString(8), Converters.fromDbString(query.getString(9)), query.getString(10), Converters.fromDbString(query.getString(11)), query.getInt(12), query.getString(13), query.getString(14), query.getString(15), query.getString(16), query.getLong(17)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed on each run; the query stays bound for the next
                    // one.
                    query.close();
                }
            }
        });
    }
}
