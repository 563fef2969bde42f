package data.solana.dao;

import app.database.dao.SyncStatement;

import app.wallet2.RoomHelper;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import converters.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for solana_transactions. It shares TransactionInsertAdapter with kind 0, whose d casts owner
 * back to this class.
 */
public final class SolanaTransactionDaoImpl extends SolanaTransactionDao {
  public final AppDatabase_Impl database;

  public final TransactionInsertAdapter insertAdapter;

  public final Converters __converters = new Converters();

  public final SyncStatement deleteAdapter;

  public SolanaTransactionDaoImpl(final AppDatabase_Impl database) {
    this.database = database;
    // kind 0 selects the solana_transactions insert and requires owner to be this class.
    this.insertAdapter = new TransactionInsertAdapter(this, database, 0);
    this.deleteAdapter = new SyncStatement(database,1);
  }

  @Override
  public void deleteAll() {
    f1.n_2 _db = this.database;
    _db.b();
    f1.u_2 statementHolder = this.deleteAdapter;
    SupportSQLiteStatement _stmt = statementHolder.a();
    // Parameter 1 is always bound to 11; deleteAll takes no argument.
    _stmt.bindLong(1, (long)11);
    try {
      _db.c();
      try {
        _stmt.executeUpdateDelete();
        _db.n();
      } finally {
        _db.k();
      }
    } finally {
      statementHolder.c(_stmt);
    }
  }

  @Override
  public void replaceAll(final ArrayList transactions) {
    final f1.n_2 _db = this.database;
    _db.c();
    try {
      // The delete and the insert both run inside this bracket, so _db.n() is reached only if both
      // return.
      super.replaceAll(transactions);
      _db.n();
    } finally {
      _db.k();
    }
  }

  @Override
  public on.i_2 insertAsync(final ArrayList transactions) {
    return new on.i_2(new InsertTransactionsCallable(this,transactions));
  }

  @Override
  public Flow<List<SolanaTransaction>> getTransactions(final int txType) {
    // value is stored as text, so the check is against the string '0'. Zero-value rows survive
    // only when tx_type equals the argument: with txType 2, a '0' row of type 2 stays and a '0'
    // row of type 1 is dropped. Newest rows come first.
    final String _sql = "SELECT * FROM solana_transactions WHERE (value != '0' OR tx_type = ?) ORDER BY date DESC";
    final int _argCount = 1;
    final f1.s_2 _statement = f1.s_2.d(_argCount, _sql);
    final int _argIndex = 1;
    _statement.bindLong(_argIndex, ((long)txType));
    // The statement is built once outside the Callable and reused on every call.
    final Callable _callable = new Callable() {
      @Override
      public List<SolanaTransaction> call() throws Exception {
        final AppDatabase_Impl __db = database;
        final Converters __converters = SolanaTransactionDaoImpl.this.__converters;
        final Cursor _cursor = i1.b_2.a(__db, _statement);
        try {
          // Columns are looked up by name because SELECT * follows the table's column order.
          final int _cursorIndexOfCredentialId = i1.a_2.a(_cursor, "id_credential");
          final int _cursorIndexOfTransactionHash = i1.a_2.a(_cursor, "transaction_hash");
          final int _cursorIndexOfValue = i1.a_2.a(_cursor, "value");
          final int _cursorIndexOfDate = i1.a_2.a(_cursor, "date");
          final int _cursorIndexOfAddressFrom = i1.a_2.a(_cursor, "address_from");
          final int _cursorIndexOfAddressTo = i1.a_2.a(_cursor, "address_to");
          final int _cursorIndexOfFee = i1.a_2.a(_cursor, "fee");
          final int _cursorIndexOfConfirmations = i1.a_2.a(_cursor, "confirmations");
          final int _cursorIndexOfTxType = i1.a_2.a(_cursor, "tx_type");
          final int _cursorIndexOfNonce = i1.a_2.a(_cursor, "nonce");
          final int _cursorIndexOfWalletId = i1.a_2.a(_cursor, "wallet_id");
          final List<SolanaTransaction> _result = new ArrayList<SolanaTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpIdCredential;
            _tmpIdCredential = _cursor.getInt(_cursorIndexOfCredentialId);
            final String _tmpTransactionHash;
            _tmpTransactionHash = _cursor.getString(_cursorIndexOfTransactionHash);
            final java.math.BigInteger _tmpValue;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValue);
            // value, fee and confirmations are stored as text and turned back into BigInteger,
            // matching how the adapter bound them.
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
          // The cursor is closed even when a conversion throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the Callable is finalized, because every run of call
        // reuses it.
        _statement.release();
      }
    };
    // Only solana_transactions is watched, since the query reads no other table.
    return RoomHelper.createFlow(this.database, new String[] {"solana_transactions"}, _callable);
  }
}
