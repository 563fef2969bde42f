/*
 * Hands Room one of two fixed statements on the wallets table, picked by kind: kind 0 sets
 * asset_id for one wallet id, and any other kind deletes that wallet's row.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class WalletAssetUpdateQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public WalletAssetUpdateQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
      default:
        return "DELETE FROM wallets WHERE wallet_id = ?";
    }
  }
}
