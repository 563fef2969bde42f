/*
 * Room implementation of the internal-transaction DAO over the evm_internal_transactions table.
 * Both reads build the same two-placeholder query, where each placeholder gets the chain id, or
 * NULL to match every row. getTransactions hands that query to QueryInternalTransactionsCallable
 * for one suspending read. observeTransactions wraps an equivalent inline callable in a Flow that
 * queries again whenever the table changes. Writes go through InsertTransactionsCallable, which
 * drives the shared insertAdapter inside a transaction.
 */
package app.wallet.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;
import app.wallet.model.TransactionRecord;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class InternalTransactionDaoImpl extends InternalTransactionDao {
    /**
     * One Converters instance reached by the insert adapter through its owner reference, and used
     * by both read paths for the value and confirmations columns.
     */
    public final Converters converter = new Converters();
    public final AppDatabase_Impl database;
    public final InternalTransactionInsertAdapter insertAdapter;

    public InternalTransactionDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new InternalTransactionInsertAdapter(this, appDatabase_Impl, 0);
        new DeleteTransactionsQuery(appDatabase_Impl, 0);
    }

    @Override // app.wallet.dao.InternalTransactionDao
    public final Object getTransactions(Long l, Continuation fetchContinuation) {
        // The chain id fills both placeholders. With chainId 5, "5 IS NULL" is false and the
        // filter reduces to chain_id = 5. With null, "NULL IS NULL" is true and every row matches.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM evm_internal_transactions WHERE (? IS NULL OR chain_id = ?)", 2);
        if (l == null) {
            acquire.bindNull(1);
            acquire.bindNull(2);
        } else {
            acquire.bindLong(1, l.longValue());
            acquire.bindLong(2, l.longValue());
        }
        // The CancellationSignal lets Room abort the running query if the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        QueryInternalTransactionsCallable queryInternalTransactionsCallable = new QueryInternalTransactionsCallable(this, acquire);
        // false runs the read outside a transaction. The callable releases the query in its
        // finally block, so this query object must not be touched after the call.
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, queryInternalTransactionsCallable, fetchContinuation);
    }

    @Override // app.wallet.dao.InternalTransactionDao
    public final Object insertTransactions(ArrayList arrayList, Continuation insertContinuation) {
        InsertTransactionsCallable insertTransactionsCallable = new InsertTransactionsCallable(this, arrayList);
        // Passing true makes CoroutinesRoom run the callable in Room's transaction context, and
        // the callable also opens its own transaction around the insert.
        return androidx.room.CoroutinesRoom.execute(this.database, true, insertTransactionsCallable, insertContinuation);
    }

    @Override // app.wallet.dao.InternalTransactionDao
    public final Flow<List<TransactionRecord>> observeTransactions(final Long l) {
        // Binding matches getTransactions, split into two null checks. Here the query is captured
        // by the callable and stays bound for every later emission of the Flow.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM evm_internal_transactions WHERE (? IS NULL OR chain_id = ?)", 2);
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
        // The table-name array tells Room's invalidation tracker what to watch. Each change to
        // evm_internal_transactions runs call() again and emits a fresh list.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"evm_internal_transactions"}, new Callable() {
            @Override // java.lang.Object
            public final void finalize() {
                // The Flow runs call() again after each table change, so the query cannot be
                // released after one read. It is released only when the callable itself is
                // garbage-collected.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                InternalTransactionDaoImpl internalTransactionDaoImpl = InternalTransactionDaoImpl.this;
                AppDatabase_Impl appDatabase_Impl = internalTransactionDaoImpl.database;
                Converters converters = internalTransactionDaoImpl.converter;
                Cursor query = androidx.room.util.DBUtil.query(appDatabase_Impl, acquire, false, null);
                try {
                    // Column positions are looked up by name on every run, before the loop, so the
                    // reads do not depend on the table's column order. A missing column throws
                    // before any row is read.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id_credential");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "block_number");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "hash");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "from");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "to");
                    int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "value");
                    int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "contract_address");
                    int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "input");
                    int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "wallet_id");
                    int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "confirmations");
                    int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "tx_type");
                    int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "chain_id");
                    // Presized to the cursor's row count. An empty table yields an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The getClass call only dereferences the converter, failing with
                        // NullPointerException if it is absent; the conversions below are static
                        // calls.
                        converters.getClass();
                        // Arguments follow the column lookups in order. value and confirmations
                        // are stored as text and decoded with Converters.fromDbString;
                        // id_credential and tx_type are read as int, and time_stamp and chain_id
                        // as long.
                        arrayList.add(new TransactionRecord(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), Converters.fromDbString(query.getString(columnIndexOrThrow7)), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), Converters.fromDbString(query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next run.
                    query.close();
                }
            }
        });
    }
}
