/*
 * Returns one of two fixed SQL statements for Room to compile and reuse, picked by kind; kind 0
 * has no WHERE clause, so it sets the sorting value on every ada wallet row at once.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class AdaWalletSortingQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public AdaWalletSortingQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE ada_wallets SET sorting = ?";
      default:
        return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
    }
  }
}
