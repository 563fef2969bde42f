package app.wallet.dao;

public final class UpdateTokenSortingQuery extends f1.u_2 {
    public final int kind;

    public UpdateTokenSortingQuery(f1.n_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 1 and any unlisted value use UPDATE OR REPLACE. A uniqueness conflict then replaces
        // the clashing wallets row instead of failing.
        switch (this.kind) {
            case 0:
                return "UPDATE evm_erc20_tokens SET sorting = ? WHERE id_credential = ? AND contract_address = ? AND chain_id = ?";
            case 1:
            default:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
        }
    }
}
