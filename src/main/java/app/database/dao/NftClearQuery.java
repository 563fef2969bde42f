/*
 * Hands Room one of two fixed statements, picked by kind: kind 0 empties the whole cardano_nft
 * table, and any other kind inserts or replaces a wallets row from three bound values.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class NftClearQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public NftClearQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "DELETE FROM cardano_nft";
      default:
        return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
    }
  }
}
