package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes every Cardano wallet. */
public class WalletRemoveAllQuery extends SharedSQLiteStatement {
  // The form the DAO built it with; this statement has one.
  public final int kind;

  public WalletRemoveAllQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM ada_wallets";
  }
}
