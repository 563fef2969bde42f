package app.wallet.db;

/** Adds a wallets row, replacing the one with the same wallet id: wallet id, credential id, asset id. */
public final class InsertWalletStatement extends androidx.room.SharedSQLiteStatement {

    // The form the DAO built it with; this statement has one.
    public final int variant;

    public InsertWalletStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
    }
}
