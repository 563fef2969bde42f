/*
 * Returns the SQL for a Room shared statement chosen by kind. Kind 0 stamps last_sync_time on one
 * ERC-20 token row, identified by credential, contract address and chain id. Any other value
 * deletes a wallets row by wallet_id.
 */
package app.wallet.dao;

public final class UpdateTokenSyncTimeQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public UpdateTokenSyncTimeQuery(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens SET last_sync_time = ? WHERE id_credential = ? AND contract_address = ? AND chain_id = ?";
            case 1:
            default:
                return "DELETE FROM wallets WHERE wallet_id = ?";
        }
    }
}
