/*
 * SharedSQLiteStatement whose SQL depends on kind: 0 deletes evm_transactions rows by chain and
 * tx_type, 1 updates a ton_wallets sync time by credential, and any other kind sets
 * is_biometric_enabled on every credentials row.
 */
package app.wallet.dao;

public final class EvmTransactionUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public EvmTransactionUpdateStatement(androidx.room.RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM evm_transactions WHERE (? is null or chain_id = ?) AND tx_type == ?";
            case 1:
                return "UPDATE ton_wallets SET last_sync_time = ? WHERE id_credential = ? ";
            default:
                return "UPDATE credentials SET is_biometric_enabled = ?";
        }
    }
}
