/*
 * Room-backed implementation of EvmTransactionDao over the evm_transactions table. Deletes go
 * through a shared delete statement, inserts go through an insertion adapter wrapped in an RxJava
 * Completable, and replaceTransactions runs both inside one Room suspending transaction.
 * observeTransactions binds a query once and hands createFlow a callable that maps each cursor row
 * to an OutgoingTransaction, newest date first. All of this work uses the database and converters
 * held in the fields.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import app.wallet.model.OutgoingTransaction;
import app.wallet2.RoomHelper;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class EvmTransactionDaoImpl extends EvmTransactionDao {
    /**
     * Used by this DAO's row mapping and by EvmTransactionInsertStatement, which reaches it
     * through its owner reference when binding value and fee.
     */
    public final Converters converters = new Converters();
    public final AppDatabase_Impl database;
    public final EvmTransactionInsertStatement insertStatement;
    /**
     * Kind 0 selects the DELETE by chain id and tx_type. The same class built with other kinds
     * yields unrelated UPDATE statements.
     */
    public final EvmTransactionUpdateStatement deleteStatement;

    public EvmTransactionDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.insertStatement = new EvmTransactionInsertStatement(this, database);
        this.deleteStatement = new EvmTransactionUpdateStatement(database, 0);
    }

    @Override
    public final void deleteByChainId(Long chainId) {
        androidx.room.RoomDatabase database = this.database;
        // Room guard that throws if this blocking method is called from a coroutine context that
        // carries a suspending transaction while not on that transaction's thread.
        database.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement deleteStatement = this.deleteStatement;
        // acquire hands out Room's compiled statement for this SQL. It must be given back through
        // release in the outer finally, which also runs when the transaction throws.
        SupportSQLiteStatement statment = deleteStatement.acquire();

        // The chain id is bound twice because the SQL tests '? is null' and 'chain_id = ?'. A null
        // id makes the first test true, so every chain matches. Example: chainId 5 binds 5, 5 and
        // 11, which deletes rows with chain_id 5 and tx_type 11.
        if (chainId == null) {
            statment.bindNull(1);
        } else {
            statment.bindLong(1, chainId);
        }
        if (chainId == null) {
            statment.bindNull(2);
        } else {
            statment.bindLong(2, chainId);
        }
        // Parameter 3 is tx_type, fixed at 11, so only rows of that type are deleted. Rows of
        // other types are kept through replaceTransactions.
        statment.bindLong(3, 11);

        try {
            database.beginTransaction();

            try {
                statment.executeUpdateDelete();
                // Reached only if executeUpdateDelete returns. An exception skips this line, and
                // endTransaction then rolls the delete back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } finally {
            deleteStatement.release(statment);
        }
    }

    @Override
    public final Object replaceTransactions(Long chainId,
                                            ArrayList transactions,
                                            kotlin.coroutines.Continuation continuation2) {
        // Runs the base implementation inside a database transaction
        kotlin.jvm.functions.Function1 functionLambda = new kotlin.jvm.functions.Function1() {
            @Override
            public final Object invoke(Object continuation) {
                // Calls EvmTransactionDao's delete-then-insert body directly with the
                // transaction's continuation. The cast to Unit holds because that body returns
                // Unit.INSTANCE.
                return (kotlin.Unit) EvmTransactionDaoImpl.super.replaceTransactions(chainId, transactions, (kotlin.coroutines.Continuation) continuation);
            }
        };
        // withTransaction runs the lambda inside one Room transaction, so a failure in the insert
        // also undoes the delete. The returned Object follows Kotlin's suspend convention of
        // either a result or a suspension marker.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, functionLambda, continuation2);
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createInsertTask(ArrayList transactions) {
        // fromCallable defers the work: nothing is written until the Completable is subscribed, as
        // blockingAwait in replaceTransactions does. The callable then inserts the whole list in
        // its own transaction.
        return io.reactivex.rxjava3.core.Completable.fromCallable((new InsertTransactionsCallable2(this, transactions)));
    }

    @Override
    public final Flow<List<OutgoingTransaction>> observeTransactions(int txType, Long chainId) {
        // value is compared with the text '0', so a zero-value row appears only when its tx_type
        // equals txType, while rows with any other value pass whatever their type. Example: txType
        // 3 and chainId 1 return chain-1 rows whose value isn't '0' plus chain-1 rows of type 3,
        // newest date first.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM evm_transactions WHERE " +
                " (? IS NULL OR chain_id = ?) AND (value != '0' OR tx_type = ?)" +
                " ORDER BY date DESC", 3);

        // A null chainId binds NULL to both chain slots, which makes '? IS NULL' true, so rows of
        // every chain are returned.
        if (chainId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, chainId);
        }
        if (chainId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, chainId);
        }
        query.bindLong(3, txType);
        // evm_transactions is the only table the query reads, and it is passed to createFlow
        // together with the callable.
        String[] tables = new String[]{"evm_transactions"};

        // Runs the bound query and maps the cursor. The same query object is reused on every call,
        // so the bindings above stay fixed for the life of the Flow.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                AppDatabase_Impl database = EvmTransactionDaoImpl.this.database;
                Converters converters = EvmTransactionDaoImpl.this.converters;

                // false asks Room not to copy the cursor into memory first, and null passes no
                // cancellation signal.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);

                // The try starts before the index lookups, so the cursor is closed even when
                // getColumnIndexOrThrow throws because a named column is missing. Looking columns
                // up by name keeps the mapping independent of their order in the table.
                try {
                    // Column Indexes
                    int transactionHashIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transaction_hash");
                    int idCredentialIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id_credential");
                    int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int inputIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "input");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int addressFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address_from");
                    int addressToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "address_to");
                    int feeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fee");
                    int rawIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "raw");
                    int confirmationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "confirmations");
                    int txTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tx_type");
                    int nounceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nonce");
                    int walletIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wallet_id");
                    int chainIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "chain_id");

                    // Outgoing Transactions list init
                    ArrayList<OutgoingTransaction> transactionList = new ArrayList<>(cursor.getCount());
                    // The list is presized to the row count. moveToNext returns false after the
                    // last row, so an empty result gives an empty list, not null.
                    while (cursor.moveToNext()) {
                        String transactionHash = cursor.getString(transactionHashIndex);

                        int idCredential = cursor.getInt(idCredentialIndex);

                        String strValue = cursor.getString(valueIndex);
                        // getClass serves only as a null check on converters; the conversions
                        // below are static calls.
                        converters.getClass();
                        // value, fee and confirmations are stored as strings and rebuilt as
                        // BigInteger by the same static converter.
                        BigInteger value = Converters.stringToBigInteger(strValue);

                        String input = cursor.getString(inputIndex);

                        long date = cursor.getLong(dateIndex);

                        String addressFrom = cursor.getString(addressFromIndex);

                        String addressTo = cursor.getString(addressToIndex);

                        BigInteger fee = Converters.stringToBigInteger(cursor.getString(feeIndex));

                        String rawTx = cursor.getString(rawIndex);

                        BigInteger confirmations = Converters.stringToBigInteger(cursor.getString(confirmationIndex));

                        int txType = cursor.getInt(txTypeIndex);
                        long nonce = cursor.getLong(nounceIndex);

                        String walletId = cursor.getString(walletIdIndex);

                        // A per-row local, separate from the chainId parameter, which was used
                        // only for binding.
                        long chainId = cursor.getLong(chainIdIndex);

                        // Constructor arguments follow the column order of the insert statement,
                        // so a new column has to be added both here and in
                        // EvmTransactionInsertStatement.
                        OutgoingTransaction tx = new OutgoingTransaction(transactionHash,
                                idCredential,
                                value,
                                input,
                                date,
                                addressFrom,
                                addressTo,
                                fee,
                                rawTx,
                                confirmations,
                                txType,
                                nonce,
                                walletId,
                                chainId);
                        transactionList.add(tx);
                    }
                    // Returned before the finally closes the cursor. The list holds values already
                    // read out, so closing the cursor does not change it.
                    return transactionList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The query goes back to Room's pool only when the garbage collector finalizes
                // this callable, because every call reruns it.
                query.release();
            }
        };
        return RoomHelper.RoomCalls.INSTANCE.createFlow(this.database, tables, callable);
    }
}
