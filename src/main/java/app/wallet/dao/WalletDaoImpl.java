/*
 * Reads and writes wallet data through one database handle. Rows of the wallets table are streamed
 * as RxJava Flowables, and rows of evm_wallets as coroutine Flows that Room re-runs whenever that
 * table changes. Blocking writes use statement holders and adapters built once in the constructor.
 * Suspend writes hand a dedicated callable to CoroutinesRoom.execute with the transaction flag
 * set. The __converters instance is shared with EvmWalletUpdateAdapter for binding BigInteger
 * columns, and most blocking writes first assert that they are not running inside a suspending
 * Room transaction.
 */
package app.wallet.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import app.database.dao.AssetDeleteAdapter;
import app.database.dao.TransactionInsertAdapter;
import kotlin.coroutines.Continuation;
import app.wallet.db.IndexUpdateStatement;
import app.wallet.db.InsertWalletStatement;
import app.wallet.db.WalletMiscStatement;
import app.wallet.model.WalletAccount;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the wallets and evm_wallets tables. Every write sits between __db.beginTransaction() and
 * __db.endTransaction() in a finally, and __db.setTransactionSuccessful() is reached only when the write returned without throwing.
 */
@SuppressWarnings("unchecked")
public final class WalletDaoImpl extends EvmWalletDao {
  /**
   * Helper callables such as DeleteByAssetIdsCallable receive this DAO and reach the database
   * through this public field.
   */
  public final AppDatabase_Impl __db;

  public final Converters __converters = new Converters();

  public final TransactionInsertAdapter __insertAdapterOfWalletAccount;

  /**
   * Updates evm_wallets rows matched by wallet_id and chain_id; updateEntity uses it.
   */
  public final EvmWalletUpdateAdapter __updateAdapterOfWalletAccount;

  /**
   * Each holder below is created once on __db and reused for every call. A statement is acquired
   * per call and must be given back afterwards, as insertWallet and updateWalletAsset do in their
   * outer finally.
   */
  public final InsertWalletStatement __preparedStmtOfInsertWallet;

  public final WalletMiscStatement __preparedStmtOfWalletMisc;

  public final IndexUpdateStatement __preparedStmtOfInsertWalletAsset;

  public final DeleteAssetIdsAdapter __deletionAdapterOfAsset;

  public final ClearEvmWalletsAdapter __preparedStmtOfClearEvmWallets;
  public final AssetDeleteAdapter
      __preparedStmtOfInsertAsset;
  public final DeleteEvmWalletAdapter __preparedStmtOfDeleteEvmWallet;

  /**
   * Builds every adapter and statement holder eagerly against the same database, and passes this
   * DAO to the two adapters that take it.
   */
  public WalletDaoImpl(final AppDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfWalletAccount = new TransactionInsertAdapter(this, __db, 1);
    this.__updateAdapterOfWalletAccount = new EvmWalletUpdateAdapter(this, __db);
    this.__preparedStmtOfInsertWallet = new InsertWalletStatement(__db, 1);
    this.__preparedStmtOfWalletMisc = new WalletMiscStatement(__db, 2);
    this.__preparedStmtOfInsertWalletAsset = new IndexUpdateStatement(__db, 1);
    this.__deletionAdapterOfAsset = new DeleteAssetIdsAdapter(__db);
    this.__preparedStmtOfClearEvmWallets = new ClearEvmWalletsAdapter(__db, 0);
    this.__preparedStmtOfInsertAsset = new AssetDeleteAdapter(__db, 1);
    this.__preparedStmtOfDeleteEvmWallet = new DeleteEvmWalletAdapter(__db, 0);
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable observeWalletCredentials() {
    // Each column is aliased to its own name, so readers can find them by the bare names
    // credential_id, asset_id and wallet_id.
    final String _sql = "SELECT `wallets`.`credential_id` AS `credential_id`, `wallets`.`asset_id` AS `asset_id`, `wallets`.`wallet_id` AS `wallet_id` FROM wallets";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return h1.d_2.a(__db, new String[] {"wallets"}, new ObserveWalletCredentialsCallable(this, _statement));
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable observeWalletAssetIds() {
    final String _sql = "SELECT asset_id FROM wallets";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return h1.d_2.a(__db, new String[] {"wallets"}, new ObserveWalletAssetIdsCallable(this, _statement));
  }

  /**
   * Inserts a wallets row; bind slots follow the prepared statement's placeholders, so walletId
   * goes to 1, credentialId to 2 and assetId to 3, which is not the parameter order.
   */
  @Override
  public void insertWallet(final int credentialId, final String walletId,
      final String assetId) {
    // Fails fast when called from inside a suspending Room transaction, before any statement is
    // taken from the holder.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertWallet.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, walletId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, credentialId);
    _argIndex = 3;
    _stmt.bindString(_argIndex, assetId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally hands the statement back to its holder after the transaction has ended,
      // whether the insert succeeded or threw.
      __preparedStmtOfInsertWallet.release(_stmt);
    }
  }

  /**
   * Nothing runs when this is called: Completable.fromCallable defers the delete until
   * subscription, and each subscription runs it again with the list as it stands then.
   */
  @Override
  public io.reactivex.rxjava3.core.Completable deleteByAssetIds(final List assetIds) {
    return io.reactivex.rxjava3.core.Completable.fromCallable((new DeleteByAssetIdsCallable(this, assetIds)));
  }

  /**
   * Runs UpdateStringCallable with walletId inside a Room transaction, since the second argument
   * is true, and suspends until it finishes.
   */
  @Override
  public Object clearCredential(final String walletId, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateStringCallable(this, walletId), $completion);
  }

  /**
   * Binds assetId to slot 1 and walletId to slot 2, the reverse of the parameter order, to fit the
   * statement's placeholders; it otherwise follows the same acquire, transaction and release
   * sequence as insertWallet.
   */
  @Override
  public void updateWalletAsset(final String walletId, final String assetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertWalletAsset.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, assetId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, walletId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertWalletAsset.release(_stmt);
    }
  }

  /**
   * Inserts through the TransactionInsertAdapter inside this DAO's own transaction, which rolls
   * back if the adapter throws.
   */
  @Override
  public void insertEntity(final WalletAccount input) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfWalletAccount.insert(input);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final WalletAccount wallet) {
    // super.insert runs entirely between __db.beginTransaction() and __db.endTransaction(). If it throws, __db.setTransactionSuccessful() is skipped.
    __db.beginTransaction();
    try {
      super.insert(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Streams every evm_wallets row as WalletAccount objects; createFlow re-runs the callable and
   * emits a fresh list after each change to evm_wallets.
   */
  @Override
  public Flow<List<WalletAccount>> observeWallets() {
    final String _sql = "SELECT `evm_wallets`.`evm_wallets_id_credential` AS `evm_wallets_id_credential`, `evm_wallets`.`address` AS `address`, `evm_wallets`.`balance` AS `balance`, `evm_wallets`.`decimals` AS `decimals`, `evm_wallets`.`block_height` AS `block_height`, `evm_wallets`.`name` AS `name`, `evm_wallets`.`short_name` AS `short_name`, `evm_wallets`.`alias` AS `alias`, `evm_wallets`.`sorting` AS `sorting`, `evm_wallets`.`last_sync_time` AS `last_sync_time`, `evm_wallets`.`wallet_id` AS `wallet_id`, `evm_wallets`.`evm_wallets_asset_id` AS `evm_wallets_asset_id`, `evm_wallets`.`chain_id` AS `chain_id` FROM evm_wallets";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"evm_wallets"}, new Callable<List<WalletAccount>>() {
      @Override
      public List<WalletAccount> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final List<WalletAccount> _result = new ArrayList<WalletAccount>(_cursor.getCount());
          // Columns are read by position, in the order of the SELECT list
          while (_cursor.moveToNext()) {
            final int _tmpCredentialId = _cursor.getInt(0);
            final String _tmpAddress = _cursor.getString(1);
            // balance and block_height are stored as text and parsed into BigInteger by
            // Converters.toBigInteger, so a change to that stored form must also change the
            // BigIntegerBinder used on write.
            final String _tmpBalanceText = _cursor.getString(2);
            final BigInteger _tmpBalance = Converters.toBigInteger(_tmpBalanceText);
            final int _tmpDecimals = _cursor.getInt(3);
            final BigInteger _tmpBlockHeight = Converters.toBigInteger(_cursor.getString(4));
            final String _tmpName = _cursor.getString(5);
            final String _tmpShortName = _cursor.getString(6);
            final String _tmpAlias = _cursor.getString(7);
            final int _tmpSorting = _cursor.getInt(8);
            final long _tmpLastSyncTime = _cursor.getLong(9);
            final String _tmpWalletId = _cursor.getString(10);
            final String _tmpAssetId = _cursor.getString(11);
            final long _tmpChainId = _cursor.getLong(12);
            // Constructor arguments follow column positions 0 to 12 in order.
            _result.add(new WalletAccount(_tmpCredentialId, _tmpAddress, _tmpBalance, _tmpDecimals, _tmpBlockHeight, _tmpName, _tmpShortName, _tmpAlias, _tmpSorting, _tmpLastSyncTime, _tmpWalletId, _tmpAssetId, _tmpChainId));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage-collected, because every
      // re-run of the Flow reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams up to limit wallets on one chain; chainId binds to slot 1 and limit to slot 2. A limit
   * of 0 emits empty lists, and SQLite treats a negative limit such as -1 as no limit.
   */
  @Override
  public Flow<List<WalletAccount>> observeWalletsByChain(final int limit, final long chainId) {
    final String _sql = "SELECT * FROM evm_wallets WHERE chain_id = ? LIMIT ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"evm_wallets"}, new Callable<List<WalletAccount>>() {
      @Override
      public List<WalletAccount> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query is SELECT *, columns are found by name here rather than by position
          // as in observeWallets, so the table's column order does not matter.
          final int _cursorIndexOfCredentialId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_wallets_id_credential");
          final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBalance = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfDecimals = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfBlockHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "block_height");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
          final int _cursorIndexOfAlias = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfSorting = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sorting");
          final int _cursorIndexOfLastSyncTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync_time");
          final int _cursorIndexOfWalletId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfAssetId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "evm_wallets_asset_id");
          final int _cursorIndexOfChainId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final List<WalletAccount> _result = new ArrayList<WalletAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpCredentialId = _cursor.getInt(_cursorIndexOfCredentialId);
            final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpBalanceText = _cursor.getString(_cursorIndexOfBalance);
            final BigInteger _tmpBalance = Converters.toBigInteger(_tmpBalanceText);
            final int _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final BigInteger _tmpBlockHeight = Converters.toBigInteger(_cursor.getString(_cursorIndexOfBlockHeight));
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
            final int _tmpSorting = _cursor.getInt(_cursorIndexOfSorting);
            final long _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
            final String _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
            final String _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            final long _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            _result.add(new WalletAccount(_tmpCredentialId, _tmpAddress, _tmpBalance, _tmpDecimals, _tmpBlockHeight, _tmpName, _tmpShortName, _tmpAlias, _tmpSorting, _tmpLastSyncTime, _tmpWalletId, _tmpAssetId, _tmpChainId));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs UpdateStatusCallable in a transaction; the callable takes walletId before chainId, the
   * reverse of this method's parameters.
   */
  @Override
  public Object findWalletFromChain(final int chainId, final String walletId,
      final long creationTime, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateStatusCallable(this, walletId, chainId, creationTime), $completion);
  }

  /**
   * Same shape as findWalletFromChain but passes an address where that method passes a wallet id,
   * running UpdateStatusByAddressCallable.
   */
  @Override
  public Object findWalletByAddress(final int chainId, final String address,
      final long creationTime, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateStatusByAddressCallable(this, address, chainId, creationTime), $completion);
  }

  /**
   * Updates the row through EvmWalletUpdateAdapter.handle inside its own transaction, matching it
   * by the entity's wallet_id and chain_id.
   */
  @Override
  public void updateEntity(final WalletAccount value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWalletAccount.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs FindWalletFromChainCallable with chainId and blockHeight inside a Room transaction.
   */
  @Override
  public Object findWalletByChain(final int chainId, final long blockHeight,
      final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new FindWalletFromChainCallable(this, chainId, blockHeight), $completion);
  }

  @Override
  public void update(final WalletAccount wallet) {
    // super.update runs entirely between __db.beginTransaction() and __db.endTransaction(). If it throws, __db.setTransactionSuccessful() is skipped.
    __db.beginTransaction();
    try {
      super.update(wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The callable receives firstId, decimals and secondId, an order different from this method's
   * parameters, so the two signatures must be kept in step.
   */
  @Override
  public Object updateWalletBalance(final int decimals, final long firstId,
      final long secondId, final Continuation $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateWalletStatusCallable(this, firstId, decimals, secondId), $completion);
  }
}
