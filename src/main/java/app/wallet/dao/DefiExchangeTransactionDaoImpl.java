/*
 * Reads and writes swap records in defi_exchange_transactions through the app's Room database.
 * observeExchangeTransactions returns a flow that re-runs its query whenever that table changes.
 * insertExchangeTransactions hands the list to InsertTransactionsUnitCallable, which Room runs
 * inside a database transaction on the coroutine's behalf. Both paths share the one database
 * object passed to the constructor.
 */
package app.wallet.dao;

import android.database.Cursor;

import app.wallet.model.SwapTransaction;
import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for defi_exchange_transactions: swaps are read by credential and chain, and inserted in
 * one transaction.
 */
public final class DefiExchangeTransactionDaoImpl implements DefiExchangeTransactionDao {
    public final AppDatabase_Impl database;
    /**
     * Kept as an instance, but the row mapping calls Converters' static methods.
     */
    public final Converters converters = new Converters();
    /**
     * Prepared once per DAO and used by the insert callable.
     */
    public final ExchangeOrXdcInsertStatement insertStatement;

    public DefiExchangeTransactionDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        // Kind 0 is the defi_exchange_transactions insert.
        this.insertStatement = new ExchangeOrXdcInsertStatement(this, database, 0);
    }

    @Override
    public Flow<List<SwapTransaction>> observeExchangeTransactions(String enabledCredential, Long chainId) {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM defi_exchange_transactions WHERE id_credential = ? AND chain_id = ?", 2);
        if (enabledCredential == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, enabledCredential);
        }
        if (chainId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, chainId);
        }
        // The table-name array tells Room which table's invalidation re-runs the callable; changes
        // to any other table emit nothing. The same bound statement is reused on every run.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"defi_exchange_transactions"}, new Callable<List<SwapTransaction>>() {
            @Override
            public List<SwapTransaction> call() throws Exception {
                // Each run opens a fresh cursor and closes it in the finally block, even when
                // mapping a row throws.
                final Cursor c = androidx.room.util.DBUtil.query(database, statement, false, null);
                try {
                    final List<SwapTransaction> result = new ArrayList<SwapTransaction>(c.getCount());
                    while (c.moveToNext()) {
                        // Column indexes are resolved by name for every row. fee, confirmations
                        // and both amounts are stored as text and parsed by
                        // Converters.fromDbString. id_credential is read as an int here, although
                        // the query binds it as a string.
                        result.add(new SwapTransaction(
                                c.getString(c.getColumnIndexOrThrow("defi_exchange_tx_hash")),
                                c.getLong(c.getColumnIndexOrThrow("date")),
                                c.getString(c.getColumnIndexOrThrow("send_contract")),
                                c.getString(c.getColumnIndexOrThrow("receive_contract")),
                                c.getInt(c.getColumnIndexOrThrow("id_credential")),
                                Converters.fromDbString(c.getString(c.getColumnIndexOrThrow("fee"))),
                                Converters.fromDbString(c.getString(c.getColumnIndexOrThrow("confirmations"))),
                                c.getInt(c.getColumnIndexOrThrow("send_decimals")),
                                c.getInt(c.getColumnIndexOrThrow("receive_decimals")),
                                Converters.fromDbString(c.getString(c.getColumnIndexOrThrow("send_amount"))),
                                Converters.fromDbString(c.getString(c.getColumnIndexOrThrow("receive_amount"))),
                                c.getString(c.getColumnIndexOrThrow("send_shortname")),
                                c.getString(c.getColumnIndexOrThrow("receive_shortname")),
                                c.getString(c.getColumnIndexOrThrow("send_light_icon_url")),
                                c.getString(c.getColumnIndexOrThrow("send_dark_icon_url")),
                                c.getString(c.getColumnIndexOrThrow("receive_light_icon_url")),
                                c.getString(c.getColumnIndexOrThrow("receive_dark_icon_url")),
                                c.getString(c.getColumnIndexOrThrow("send_wallet_id")),
                                c.getString(c.getColumnIndexOrThrow("receive_wallet_id")),
                                c.getLong(c.getColumnIndexOrThrow("chain_id"))));
                    }
                    return result;
                } finally {
                    c.close();
                }
            }

            // The statement outlives each run, because the flow may query again, so it is released
            // only when the garbage collector finalizes this callable.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object insertExchangeTransactions(ArrayList list, Continuation continuation) {
        // The true argument makes Room wrap the insert in a transaction, so the whole list is
        // inserted or none of it is. The Object return and the Continuation parameter are the
        // Kotlin suspend-function calling convention seen from Java.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertTransactionsUnitCallable(this, list), continuation);
    }
}
