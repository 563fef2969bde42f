package app.wallet.dao;

/** Sets the balance of a credential's EVM wallets on a chain: chain id, credential id, balance. */
public final class ClearEvmWalletsAdapter extends androidx.room.SharedSQLiteStatement {

    // The form the DAO built it with; this statement has one.
    public final int variant;

    public ClearEvmWalletsAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "UPDATE evm_wallets SET balance = ?3 WHERE chain_id = ?1 AND evm_wallets_id_credential = ?2";
    }
}
