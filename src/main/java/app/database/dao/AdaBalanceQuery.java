/*
 * Supplies one of four fixed SQL statements for Room to compile once and reuse, chosen by the kind
 * fixed at construction; callers bind values in the order the question marks appear.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class AdaBalanceQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public AdaBalanceQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE ada_wallets SET balance = ? WHERE id_credential = ? AND address_type = ?";
      case 1:
        return "DELETE FROM market";
      case 2:
        return "DELETE FROM wallets WHERE wallet_id = ?";
      // Any kind other than 0, 1 or 2 lands here, and this statement has no WHERE clause, so it
      // zeroes the balance of every trc20 token row.
      default:
        return "UPDATE trc20_tokens SET balance = 0";
    }
  }
}
