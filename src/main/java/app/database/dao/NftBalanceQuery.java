/*
 * Hands Room one of two fixed statements, picked by kind: kind 0 sets the balance of one NFT
 * identified by credential and asset, and any other kind deletes a wallets row by its wallet id.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class NftBalanceQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public NftBalanceQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE cardano_nft SET balance = ? WHERE id_credential = ? AND asset = ?";
      default:
        return "DELETE FROM wallets WHERE wallet_id = ?";
    }
  }
}
