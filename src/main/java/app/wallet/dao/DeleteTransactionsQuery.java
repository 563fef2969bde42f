package app.wallet.dao;

public final class DeleteTransactionsQuery extends f1.u_2 {
    public final int kind;

    public DeleteTransactionsQuery(f1.n_2 roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 0 removes every internal transaction row, with no filter. Kind 1 and other values
        // update a Solana wallet's sync time.
        switch (this.kind) {
            case 0:
                return "DELETE FROM evm_internal_transactions";
            case 1:
            default:
                return "UPDATE solana_wallets SET last_sync_time = ? WHERE id_credential = ? ";
        }
    }
}
