/*
 * DAO implementation for Solana token transactions. It pairs TokenTransactionInsertAdapter (kind
 * 0) for inserts with a ConfigurableStatement for deletes on one database. insertAll wraps the
 * inherited insert in a single transaction, and insertAsync defers the insert to
 * InsertTokenTransactionsCallable inside a Completable. getTokenTransactions joins token rows with
 * asset, rate and selected-fiat data. It exposes the result as an RxJava Flowable converted from a
 * flow registered on the four tables the query reads.
 */
package data.solana.dao;

import app.database.dao.ConfigurableStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.util.List;

public final class TokenTransactionDaoImpl extends TokenTransactionDao {
  public final AppDatabase_Impl database;

  public final TokenTransactionInsertAdapter insertAdapter;

  public final Converters __converters = new Converters();

  public final ConfigurableStatement clearStatement;

  public TokenTransactionDaoImpl(final AppDatabase_Impl database) {
    this.database = database;
    this.insertAdapter = new TokenTransactionInsertAdapter(this, database, 0);
    this.clearStatement = new ConfigurableStatement(database,1);
  }

  @Override
  public void insertAll(final List<TokenTransaction> transactions) {
    // _db.setTransactionSuccessful() runs only after every insert has returned; _db.endTransaction() in finally runs either way.
    androidx.room.RoomDatabase _db = this.database;
    _db.beginTransaction();
    try {
      // If any insert throws, setTransactionSuccessful is skipped and the endTransaction in
      // finally rolls back every row written so far.
      super.insertAll(transactions);
      _db.setTransactionSuccessful();
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public io.reactivex.rxjava3.core.Completable insertAsync(final List txs) {
    return io.reactivex.rxjava3.core.Completable.fromCallable((new InsertTokenTransactionsCallable(this,txs)));
  }

  @Override
  public void deleteByWallet() {
    androidx.room.RoomDatabase _db = this.database;
    // Room check that this blocking delete is not made from inside a suspending (coroutine)
    // transaction.
    _db.assertNotSuspendingTransaction();
    androidx.room.SharedSQLiteStatement statementHolder = this.clearStatement;
    // The statement taken from the holder goes back through release() in the outer finally, even when
    // execution throws.
    SupportSQLiteStatement _stmt = statementHolder.acquire();
    _stmt.bindLong(1, (long)11);
    try {
      // The delete runs in its own transaction, which nests inside any transaction the caller
      // already holds.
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
  public io.reactivex.rxjava3.core.Flowable getTokenTransactions(final String address) {
    // The left joins keep a transaction row even when its asset, rate or fiat row is missing,
    // leaving those columns null. Every fiat_currencies row with fiat_is_selected = 1 joins to
    // each transaction, so two selected rows would return each transaction twice. The where clause
    // passes every row when the argument is null, and otherwise only rows whose contract_address
    // equals it.
    final String _sql = "SELECT solana_token_transactions.contract_address, solana_token_transactions.value, solana_token_transactions.date, solana_token_transactions.address_from, solana_token_transactions.address_to, solana_token_transactions.transaction_hash, solana_token_transactions.fee, solana_token_transactions.confirmations, solana_token_transactions.tx_type, solana_token_transactions.wallet_id, solana_token_transactions.token_asset_id, solana_token_transactions.wallet_asset_id, token_assets.asset_name, token_assets.shortname, token_assets.light_logo, token_assets.dark_logo, token_assets.asset_decimals, token_assets.family, wallet_assets.asset_name as wallet_assets_asset_name, wallet_assets.shortname as wallet_assets_shortname, wallet_assets.asset_decimals as wallet_assets_asset_decimals, fiat_short_name, fiat_symbol, fiat_to_usd_rate, change_24h, price FROM solana_token_transactions left join assets as token_assets    on token_assets.id =  solana_token_transactions.token_asset_id left join assets as wallet_assets    on wallet_assets.id = solana_token_transactions.wallet_asset_id left join coin_usd_rates    on coin_usd_rates.asset_id = solana_token_transactions.token_asset_id left join fiat_currencies    on fiat_currencies.fiat_is_selected = 1 where ? is null or ? == contract_address";
    final int _argCount = 2;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    // The same address is bound to both placeholders, as NULL or as text, so the null test and the
    // equality test see the same value.
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // The table array lists every table the query reads, and the resulting flow is converted to a
    // Flowable with an empty coroutine context.
    return kotlinx.coroutines.rx3.RxConvertKt.asFlowable(app.wallet2.RoomHelper.RoomCalls.INSTANCE.createFlow(this.database, new String[] {"solana_token_transactions", "assets", "coin_usd_rates", "fiat_currencies"},new GetTokenTransactionsCallable(this,_statement)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
  }
}
