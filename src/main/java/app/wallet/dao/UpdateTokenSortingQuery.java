/*
 * Returns the SQL for a Room shared statement chosen by kind. Kind 0 sets the sorting of one
 * ERC-20 token row, keyed by credential, contract address and chain id. Any other value rewrites a
 * wallet's asset_id, and UPDATE OR REPLACE removes any row that the change would clash with.
 */
package app.wallet.dao;

public final class UpdateTokenSortingQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public UpdateTokenSortingQuery(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens SET sorting = ? WHERE id_credential = ? AND contract_address = ? AND chain_id = ?";
            case 1:
            default:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
        }
    }
}
