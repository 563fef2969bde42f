package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes one Cardano wallet: credential id, address type. */
public class AdaWalletDeleteQuery extends SharedSQLiteStatement {
  // The form the DAO built it with; this statement has one.
  public final int kind;

  public AdaWalletDeleteQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM ada_wallets WHERE id_credential = ? AND address_type = ?";
  }
}
