/*
 * Updates one stored row from an entity, with kind picking the table: kind 0 rewrites a
 * cardano_nft row matched by credential and asset, and any other kind rewrites a ripple_wallets
 * row matched by wallet id. Every column, the key columns included, is set from the entity, and
 * the key is bound a second time for the WHERE clause.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;
import converter.Converters;
import entities.CardanoNft;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import ripple.RippleWallet;
import ripple.RippleWalletDaoImpl;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UpdateEntityAdapter extends EntityDeletionOrUpdateAdapter {
  // Selects the entity handled: 0 is a cardano NFT, anything else a ripple wallet.
  public final int kind;
  public final Object owner;

  public UpdateEntityAdapter(Object owner, AppDatabase_Impl database, int kind) {
    super(database);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        // OR ABORT makes a constraint clash abort this statement with an error, whereas the ripple
        // statement uses OR REPLACE, under which SQLite deletes the conflicting row and the update
        // goes ahead.
        return "UPDATE OR ABORT `cardano_nft` SET `id_credential` = ?,`asset` = ?,`policy_id` = ?,`asset_name` = ?,`balance` = ?,`name` = ?,`decimals` = ?,`image` = ?,`image_b64` = ?,`project_name` = ?,`address_type` = ? WHERE `id_credential` = ? AND `asset` = ?";
      default:
        return "UPDATE OR REPLACE `ripple_wallets` SET `ripple_wallets_id_credential` = ?,`wallet_id` = ?,`sorting` = ?,`last_sync_time` = ?,`ripple_wallets_asset_id` = ?,`balance` = ? WHERE `wallet_id` = ?";
    }
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object obj) {
    switch (kind) {
      case 0:
        CardanoNft nft = (CardanoNft) obj;
        statement.bindLong(1, (long) nft.idCredential);
        statement.bindString(2, nft.asset);
        statement.bindString(3, nft.policyId);
        statement.bindString(4, nft.assetName);
        statement.bindString(5, Converters.convert(nft.balance));
        statement.bindString(6, nft.name);
        statement.bindLong(7, (long) nft.decimals);
        statement.bindString(8, nft.image);
        statement.bindString(9, nft.imageB64);
        statement.bindString(10, nft.projectName);
        statement.bindString(11, nft.addressType);
        // Positions 12 and 13 repeat the credential and asset for the WHERE clause; because both
        // come from the same entity, the row matched is the one already holding that key.
        statement.bindLong(12, (long) nft.idCredential);
        statement.bindString(13, nft.asset);
        return;
      default:
        RippleWallet tx = (RippleWallet) obj;
        statement.bindLong(1, (long) tx.idCredential);
        statement.bindString(2, tx.walletId);
        statement.bindLong(3, tx.sorting);
        statement.bindLong(4, tx.lastSyncTime);
        statement.bindString(5, tx.assetId);
        // The owner must be a RippleWalletDaoImpl for this cast to succeed; its converter decides
        // how the BigInteger balance is bound at position 6.
        BigIntegerBinder.bind(((RippleWalletDaoImpl) this.owner).converter, tx.balance, statement, 6);
        // The wallet id is bound again at position 7 as the WHERE key, so an entity whose id
        // matches no row changes nothing.
        statement.bindString(7, tx.walletId);
        return;
    }
  }
}
