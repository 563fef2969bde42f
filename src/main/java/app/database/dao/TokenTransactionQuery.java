/*
 * Offers Room one of five fixed statements, picked by kind, covering ada wallet sorting, deletion
 * of EVM or ripple transactions by type, wallet insertion and trc20 balance updates.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class TokenTransactionQuery extends SharedSQLiteStatement {
  // Selects which of the statements below this instance represents.
  public final int kind;

  public TokenTransactionQuery(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public String createQuery() {
    switch (kind) {
      case 0:
        return "UPDATE ada_wallets SET sorting = ? WHERE id_credential = ?";
      case 1:
        // The chain id is bound to both of the first two placeholders; binding null makes the
        // first test true, so rows of every chain with the given tx_type are deleted.
        return "DELETE FROM evm_token_transactions WHERE (? is null or chain_id = ?) AND tx_type == ?";
      case 2:
        return "DELETE FROM ripple_transactions WHERE tx_type == ?";
      case 3:
        return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
      default:
        return "UPDATE trc20_tokens SET balance = ? WHERE id_credential = ? AND contract_address = ?";
    }
  }
}
