package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Adds a wallets row, replacing the one with the same wallet id: wallet id, credential id, asset id. */
public class WalletUpsertQuery extends SharedSQLiteStatement {
  // The form the DAO built it with; this statement has one.
  public final int kind;

  public WalletUpsertQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
  }
}
