/*
 * DAO implementation for the solana_transactions table. Deletes go through the shared
 * deleteAdapter statement, and inserts go through TransactionInsertAdapter in kind 0, with both
 * working on the same database. replaceAll wraps the inherited delete-then-insert in one outer
 * transaction. Reads bind the type argument into a pooled query and hand a row-mapping callable to
 * RoomHelper.RoomCalls.createFlow. The callable turns each row into a SolanaTransaction and parses
 * the text columns value, fee and confirmations into BigInteger through the shared Converters.
 */
package data.solana.dao;

import app.database.dao.SyncStatement;

import app.wallet2.RoomHelper;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class SolanaTransactionDaoImpl extends SolanaTransactionDao {
  public final AppDatabase_Impl database;

  public final TransactionInsertAdapter insertAdapter;

  /**
   * The read mapper here uses this instance, and so does TransactionInsertAdapter, which reaches
   * it through its owner reference.
   */
  public final Converters __converters = new Converters();

  public final SyncStatement deleteAdapter;

  public SolanaTransactionDaoImpl(final AppDatabase_Impl database) {
    this.database = database;
    // kind 0 makes the adapter use the solana_transactions query and binding, and passing this
    // lets the adapter cast owner back to this class to reach __converters.
    this.insertAdapter = new TransactionInsertAdapter(this, database, 0);
    this.deleteAdapter = new SyncStatement(database,1);
  }

  @Override
  public void deleteAll() {
    androidx.room.RoomDatabase _db = this.database;
    // Room check that this blocking write is not made from inside a suspending (coroutine)
    // transaction.
    _db.assertNotSuspendingTransaction();
    androidx.room.SharedSQLiteStatement statementHolder = this.deleteAdapter;
    // The shared statement is acquired and its single parameter bound before the transaction
    // opens; the outer finally returns it to the holder even if the delete throws.
    SupportSQLiteStatement _stmt = statementHolder.acquire();
    _stmt.bindLong(1, (long)11);
    try {
      // When replaceAll calls this, it opens a nested transaction, and the delete becomes
      // permanent only when the outer transaction also succeeds.
      _db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        _db.setTransactionSuccessful();
      } finally {
        _db.endTransaction();
      }
    } finally {
      statementHolder.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final ArrayList transactions) {
    final androidx.room.RoomDatabase _db = this.database;
    _db.beginTransaction();
    try {
      // The delete and the insert both run inside this bracket, so _db.setTransactionSuccessful() is reached only if both
      // return.
      super.replaceAll(transactions);
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public io.reactivex.rxjava3.core.Completable insertAsync(final ArrayList transactions) {
    // Nothing runs until the Completable is subscribed; it then runs InsertTransactionsCallable,
    // which inserts the whole list in its own transaction and completes, or signals the exception
    // it throws.
    return io.reactivex.rxjava3.core.Completable.fromCallable((new InsertTransactionsCallable(this,transactions)));
  }

  @Override
  public Flow<List<SolanaTransaction>> getTransactions(final int txType) {
    // A row is kept when its value text is not '0' or its tx_type equals the argument, with the
    // newest date first. For example, with txType 2, a row with value '0' and tx_type 2 is kept,
    // while one with value '0' and tx_type 1 is dropped.
    final String _sql = "SELECT * FROM solana_transactions WHERE (value != '0' OR tx_type = ?) ORDER BY date DESC";
    final int _argCount = 1;
    // The query object comes from Room's pool, sized for one argument, and is handed back only in
    // the callable's finalize().
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    final int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long)txType));
    final Callable _callable = new Callable() {
      @Override
      public List<SolanaTransaction> call() throws Exception {
        final AppDatabase_Impl __db = database;
        final Converters __converters = SolanaTransactionDaoImpl.this.__converters;
        // The third argument false asks Room not to copy the cursor into memory, so rows are read
        // straight from the query cursor.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run; a missing column throws rather than
          // reading from a wrong position.
          final int _cursorIndexOfCredentialId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id_credential");
          final int _cursorIndexOfTransactionHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_hash");
          final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAddressFrom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_from");
          final int _cursorIndexOfAddressTo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_to");
          final int _cursorIndexOfFee = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfConfirmations = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confirmations");
          final int _cursorIndexOfTxType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tx_type");
          final int _cursorIndexOfNonce = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfWalletId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          // The list is presized to the row count, so a query with no matches yields an empty list
          // rather than null.
          final List<SolanaTransaction> _result = new ArrayList<SolanaTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpIdCredential;
            _tmpIdCredential = _cursor.getInt(_cursorIndexOfCredentialId);
            final String _tmpTransactionHash;
            _tmpTransactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
            final java.math.BigInteger _tmpValue;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValue);
            // value, fee and confirmations are stored as text and parsed back into BigInteger
            // through the shared Converters.
            _tmpValue = __converters.toBigInteger(_tmp);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpAddressFrom;
            _tmpAddressFrom = _cursor.getString(_cursorIndexOfAddressFrom);
            final String _tmpAddressTo;
            _tmpAddressTo = _cursor.getString(_cursorIndexOfAddressTo);
            final java.math.BigInteger _tmpFee;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFee);
            _tmpFee = __converters.toBigInteger(_tmp_1);
            final java.math.BigInteger _tmpConfirmations;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfConfirmations);
            _tmpConfirmations = __converters.toBigInteger(_tmp_2);
            final int _tmpTxType;
            _tmpTxType = _cursor.getInt(_cursorIndexOfTxType);
            final long _tmpNonce;
            _tmpNonce = _cursor.getLong(_cursorIndexOfNonce);
            final String _tmpWalletId;
            _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
            final SolanaTransaction _item;
            _item = new SolanaTransaction(_tmpIdCredential,_tmpTransactionHash,_tmpValue,_tmpDate,_tmpAddressFrom,_tmpAddressTo,_tmpFee,_tmpConfirmations,_tmpTxType,_tmpNonce,_tmpWalletId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable can run many times for one Flow, so the pooled query is released only when
      // the callable itself is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    };
    return RoomHelper.RoomCalls.INSTANCE.createFlow(this.database, new String[] {"solana_transactions"}, _callable);
  }
}
