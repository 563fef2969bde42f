/*
 * Provides one of three fixed SQL statements for Room's reusable statement handling, picked by the
 * kind given at construction; Room calls createQuery when it first needs to compile the statement.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class AdaLastSyncQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public AdaLastSyncQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE ada_wallets SET last_sync_time = ? WHERE id_credential = ? AND address_type = ?";
      case 1:
        return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
      // Every kind other than 0 and 1 falls through to this trc20 last-sync update.
      default:
        return "UPDATE trc20_tokens SET last_sync_time = ? WHERE id_credential = ? AND contract_address = ?";
    }
  }
}
