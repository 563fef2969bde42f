/*
 * Supplies the SQL for a Room shared statement chosen by kind. Kind 0 sets an ERC-20 token's
 * balance, matched by credential, exact contract address and chain id, with balance bound first.
 * Kind 1 deletes ton_transactions rows of one tx_type, and any other value updates an xdc_wallets
 * block height.
 */
package app.wallet.dao;

public final class UpdateTokenBalanceQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public UpdateTokenBalanceQuery(androidx.room.RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens\nSET balance = ?\nWHERE id_credential = ?\nAND contract_address = ? AND chain_id = ?";
            case 1:
                return "DELETE FROM ton_transactions WHERE tx_type == ?";
            case 2:
            default:
                return "UPDATE xdc_wallets SET block_height = ? WHERE id_credential = ?";
        }
    }
}
