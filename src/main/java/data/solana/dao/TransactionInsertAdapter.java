/*
 * One insertion adapter class serves two tables, chosen by kind: 0 writes SolanaTransaction rows
 * to solana_transactions, and any other value writes FiatCurrency rows to fiat_currencies. Both
 * queries use INSERT OR REPLACE, so a row that conflicts with an existing key or unique constraint
 * replaces that row. bind casts owner to SolanaTransactionDaoImpl or FiatCurrencyDaoImpl according
 * to kind to reach its Converters, so kind and owner must match or the cast throws.
 */
package data.solana.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;

import converter.Converters;

import credentials.FiatCurrencyDaoImpl;

import credentials.FiatCurrency;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

public final class TransactionInsertAdapter extends androidx.room.EntityInsertionAdapter {

  public final Object owner;

  public final int kind;

  @Override
  public String createQuery() {
    switch (kind) {
      case 0: return "INSERT OR REPLACE INTO `solana_transactions` (`id_credential`,`transaction_hash`,`value`,`date`,`address_from`,`address_to`,`fee`,`confirmations`,`tx_type`,`nonce`,`wallet_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      default: return "INSERT OR REPLACE INTO `fiat_currencies` (`fiat_name`,`id_credential`,`fiat_short_name`,`fiat_symbol`,`fiat_to_usd_rate`,`fiat_light_logo`,`fiat_dark_logo`,`fiat_is_selected`) VALUES (?,?,?,?,?,?,?,?)";
    }
  }

  public TransactionInsertAdapter(final Object owner,
                                  final AppDatabase_Impl database,
                                  final int kind) {
    super(database);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object time) {
    switch (kind) {
      case 0: {
        // Placeholders 1 to 11 follow the column order of the kind 0 query, so reordering either
        // the columns or the binds would misplace values.
        final SolanaTransaction value = (SolanaTransaction) time;
        statement.bindLong(1, ((long)value.idCredential));
        statement.bindString(2, value.transactionHash);
        final Converters converters = ((SolanaTransactionDaoImpl) owner).__converters;
        // value and fee go through BigIntegerBinder with the owner's Converters, which writes them
        // as text at positions 3 and 7.
        BigIntegerBinder.bindBigInteger(converters, value.value, statement, 3);
        statement.bindLong(4, value.date);
        statement.bindString(5, value.addressFrom);
        statement.bindString(6, value.addressTo);
        BigIntegerBinder.bindBigInteger(converters, value.fee, statement, 7);
        statement.bindString(8, Converters.fromBigInteger(value.confirmations));
        statement.bindLong(9, ((long)value.txType));
        statement.bindLong(10, value.nonce);
        statement.bindString(11, value.walletId);
        break;
      }
      default: {
        final FiatCurrency value = (FiatCurrency) time;
        statement.bindString(1, value.name);
        statement.bindLong(2, ((long)value.idCredential));
        statement.bindString(3, value.shortName);
        statement.bindString(4, value.symbol);
        // The rate and both logo columns are bound as NULL when absent rather than passed to
        // bindString, and isSelected is stored as 1 or 0, matching the fiat_is_selected = 1 filter
        // used in the token query.
        final java.lang.String _tmp_toUsdRate = ((FiatCurrencyDaoImpl) owner).__converters.fromBigDecimal(value.toUsdRate);
        if (_tmp_toUsdRate == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_toUsdRate);
        }
        if (value.lightLogo == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.lightLogo);
        }
        if (value.darkLogo == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.darkLogo);
        }
        final int _tmp = value.isSelected ? 1 : 0;
        statement.bindLong(8, ((long)_tmp));
        break;
      }
    }
  }
}
