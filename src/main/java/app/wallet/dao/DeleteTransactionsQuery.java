/*
 * Supplies the SQL text for a Room shared statement, chosen by the kind number given at
 * construction: kind 0 empties evm_internal_transactions, and any other value gives the
 * solana_wallets last_sync_time update.
 */
package app.wallet.dao;

public final class DeleteTransactionsQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public DeleteTransactionsQuery(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM evm_internal_transactions";
            case 1:
            default:
                return "UPDATE solana_wallets SET last_sync_time = ? WHERE id_credential = ? ";
        }
    }
}
