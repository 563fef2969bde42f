package app.wallet.dao;

/** Deletes the EVM wallet of an address, credential and chain; its transactions and tokens go with it. */
public final class DeleteEvmWalletAdapter extends androidx.room.SharedSQLiteStatement {

    // The form the DAO built it with; this statement has one.
    public final int variant;

    public DeleteEvmWalletAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "DELETE FROM evm_wallets WHERE address = ? AND evm_wallets_id_credential = ? AND chain_id = ?";
    }
}
