package app.wallet.dao;

public final class UpdateTokenBalanceQuery extends f1.u_2 {
    public final int kind;

    public UpdateTokenBalanceQuery(f1.n_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 0 matches contract_address exactly. Kind 1 deletes rows. Kind 2 and any unlisted
        // value fall through to the xdc_wallets update.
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
