/*
 * Gives Room one of three fixed statements, picked by kind: deleting one NFT by asset, repointing
 * a wallet's asset id, or, for any other kind, deleting the tron transactions of one type.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class NftDeleteByAssetQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public NftDeleteByAssetQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM cardano_nft WHERE asset = ?";
      case 1:
        return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
      default:
        return "DELETE FROM tron_transactions WHERE tx_type == ?";
    }
  }
}
