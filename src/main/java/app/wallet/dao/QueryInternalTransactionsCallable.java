/*
 * Reads evm_internal_transactions once for the suspending getTransactions. It runs the query the
 * DAO has already bound, maps each cursor row to a TransactionRecord using columns looked up by
 * name, and returns the list. Unlike the Flow variant, it releases the query once it is done, so
 * each instance serves a single call.
 */
package app.wallet.dao;

import android.database.Cursor;

import app.wallet.model.TransactionRecord;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryInternalTransactionsCallable implements Callable {
    public final InternalTransactionDaoImpl dao;
    /**
     * Arrives with both chain-filter placeholders already bound. This callable releases it, so the
     * DAO does not touch it again.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public QueryInternalTransactionsCallable(InternalTransactionDaoImpl internalTransactionDaoImpl, androidx.room.RoomSQLiteQuery roomSqlQuery) {
        this.dao = internalTransactionDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        InternalTransactionDaoImpl internalTransactionDaoImpl = this.dao;
        AppDatabase_Impl appDatabase_Impl = internalTransactionDaoImpl.database;
        Converters converters = internalTransactionDaoImpl.converter;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.statement;
        // The query runs outside a transaction, against the DAO's database.
        Cursor query = androidx.room.util.DBUtil.query(appDatabase_Impl, roomSqlQuery, false, null);
        try {
            // Indexes are resolved by name so that the mapping still holds if the SELECT * column
            // order changes. A missing column throws here, before any row is read.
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
            // Presized to the row count; an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                converters.getClass();
                // Arguments follow TransactionRecord's constructor order. id_credential and
                // tx_type are read as int, and time_stamp and chain_id as long. value and
                // confirmations are decoded from text with Converters.fromDbString, and the rest
                // are read as strings.
                arrayList.add(new TransactionRecord(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getString(columnIndexOrThrow6), Converters.fromDbString(query.getString(columnIndexOrThrow7)), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), Converters.fromDbString(query.getString(columnIndexOrThrow12)), query.getInt(columnIndexOrThrow13), query.getLong(columnIndexOrThrow14)));
            }
            return arrayList;
        } finally {
            query.close();
            // Releasing the query hands it back to Room's query pool. It comes after the cursor is
            // closed and runs even when mapping throws.
            roomSqlQuery.release();
        }
    }
}
