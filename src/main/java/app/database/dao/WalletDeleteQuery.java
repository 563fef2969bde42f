package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the wallets row of a wallet id; its chain rows go with it. */
public class WalletDeleteQuery extends SharedSQLiteStatement {
  // The form the DAO built it with; this statement has one.
  public final int kind;

  public WalletDeleteQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM wallets WHERE wallet_id = ?";
  }
}
