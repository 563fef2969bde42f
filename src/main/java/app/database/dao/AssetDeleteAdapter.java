package app.database.dao;

/** Deletes the tokens of the EVM wallet of an address, credential and chain. */
public final class AssetDeleteAdapter extends androidx.room.SharedSQLiteStatement {

    // The form the DAO built it with; this statement has one.
    public final int variant;

    public AssetDeleteAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "DELETE FROM evm_erc20_tokens WHERE wallet_id IN (SELECT wallet_id FROM evm_wallets WHERE address = ? AND evm_wallets_id_credential = ? AND chain_id = ?)";
    }
}
