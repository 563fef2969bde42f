package app.wallet.dao;

public final class UpdateTokenSyncTimeQuery extends f1.u_2 {
    public final int kind;

    public UpdateTokenSyncTimeQuery(f1.n_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 0 updates one token's sync time. Every other kind value falls to the default and
        // deletes a wallet row.
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens SET last_sync_time = ? WHERE id_credential = ? AND contract_address = ? AND chain_id = ?";
            case 1:
            default:
                return "DELETE FROM wallets WHERE wallet_id = ?";
        }
    }
}
