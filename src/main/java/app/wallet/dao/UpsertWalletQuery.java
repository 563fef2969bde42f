/*
 * Returns the SQL for a Room shared statement chosen by kind. Kind 0 sets an ERC-20 token balance
 * and compares contract_address through LOWER on both sides, so 0xAbC and 0xabc match the same
 * row. Any other value inserts or replaces a wallets row.
 */
package app.wallet.dao;

public final class UpsertWalletQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public UpsertWalletQuery(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens\nSET balance = ?\nWHERE id_credential = ?\nAND LOWER(contract_address) = LOWER(?)\nAND chain_id = ?";
            case 1:
            default:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
        }
    }
}
