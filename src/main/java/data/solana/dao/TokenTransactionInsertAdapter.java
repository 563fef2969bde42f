/*
 * Turns TokenTransaction rows into solana_token_transactions inserts. The base
 * EntityInsertionAdapter compiles the createQuery statement and calls bind for each row, filling
 * the 13 placeholders.
 */
package data.solana.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

/**
 * Writes solana_token_transactions rows from {@link TokenTransaction}; owner is the
 * {@link TokenTransactionDaoImpl}, whose converters bind the amounts. Its DAO makes kind 0, the only kind.
 */
public final class TokenTransactionInsertAdapter extends androidx.room.EntityInsertionAdapter {

  public final TokenTransactionDaoImpl owner;

  public TokenTransactionInsertAdapter(final TokenTransactionDaoImpl owner, final AppDatabase_Impl database, final int kind) {
    super(database);
    this.owner = owner;
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, SQLite deletes a stored row that clashes on a unique or primary key and
    // writes the new one in its place. The column order here fixes the bind indexes below.
    return "INSERT OR REPLACE INTO `solana_token_transactions` (`id_credential`,`contract_address`,`value`,`date`,`address_from`,`address_to`,`transaction_hash`,`fee`,`confirmations`,`tx_type`,`wallet_id`,`token_asset_id`,`wallet_asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object row) {
    final TokenTransaction value = (TokenTransaction) row;
    final Converters converters = owner.__converters;
    // Indexes are 1-based and follow the column list, so id_credential is 1 and wallet_asset_id is
    // 13.
    statement.bindLong(1, value.idCredential);
    statement.bindString(2, value.contractAddress);
    // value and fee go through BigIntegerBinder with the owner's converters. confirmations instead
    // becomes a string through the static Converters.fromBigInteger.
    BigIntegerBinder.bindBigInteger(converters, value.value, statement, 3);
    statement.bindLong(4, value.date);
    statement.bindString(5, value.addressFrom);
    statement.bindString(6, value.addressTo);
    statement.bindString(7, value.transactionHash);
    BigIntegerBinder.bindBigInteger(converters, value.fee, statement, 8);
    statement.bindString(9, Converters.fromBigInteger(value.confirmations));
    statement.bindLong(10, value.txType);
    statement.bindString(11, value.walletId);
    statement.bindString(12, value.tokenAssetId);
    statement.bindString(13, value.walletAssetId);
  }
}
