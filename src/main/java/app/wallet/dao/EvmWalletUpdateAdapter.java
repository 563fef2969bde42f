/*
 * Updates one evm_wallets row from a WalletAccount: it finds the row by wallet_id and chain_id and
 * rewrites all thirteen columns, writing those two keys back with the same values.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;
import app.wallet.model.WalletAccount;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

@SuppressWarnings("unchecked")
public final class EvmWalletUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  public final WalletDaoImpl walletDao;

  public EvmWalletUpdateAdapter(final WalletDaoImpl walletDao, final AppDatabase_Impl database) {
    super(database);
    this.walletDao = walletDao;
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation abort this statement with an error; an entity whose
    // key matches no row updates nothing.
    return "UPDATE OR ABORT `evm_wallets` SET `evm_wallets_id_credential` = ?,`address` = ?,`balance` = ?,`decimals` = ?,`block_height` = ?,`name` = ?,`short_name` = ?,`alias` = ?,`sorting` = ?,`last_sync_time` = ?,`wallet_id` = ?,`evm_wallets_asset_id` = ?,`chain_id` = ? WHERE `wallet_id` = ? AND `chain_id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object value) {
    // value must be a WalletAccount; slots 1 to 13 follow the SET list in createQuery and slots 14
    // and 15 follow its WHERE clause, so the query and these binds must change together.
    final WalletAccount entity = (WalletAccount) value;
    stmt.bindLong(1, entity.idCredential);
    stmt.bindString(2, entity.address);
    // balance and blockHeight are BigInteger values, so they go through BigIntegerBinder with the
    // DAO's shared Converters instead of a plain bind call.
    BigIntegerBinder.bindBigInteger(walletDao.__converters, entity.balance, stmt, 3);
    stmt.bindLong(4, entity.decimals);
    BigIntegerBinder.bindBigInteger(walletDao.__converters, entity.blockHeight, stmt, 5);
    stmt.bindString(6, entity.name);
    stmt.bindString(7, entity.shortName);
    stmt.bindString(8, entity.alias);
    stmt.bindLong(9, entity.sorting);
    stmt.bindLong(10, entity.lastSyncTime);
    stmt.bindString(11, entity.walletId);
    stmt.bindString(12, entity.assetId);
    stmt.bindLong(13, entity.chainId);
    // WHERE clause key: wallet id and chain id
    stmt.bindString(14, entity.walletId);
    stmt.bindLong(15, entity.chainId);
  }
}
