/*
 * Supplies one Room shared statement picked by variant: 0 sets out_index and in_index on one
 * bch_wallets row, 1 sets one solana token's last_sync_time, and any other value sets balance on
 * every credentials row.
 */
package app.wallet.converter;

public final class IndexStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public IndexStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE bch_wallets SET out_index = ?, in_index = ? WHERE id_credential = ? AND address_type = ?";
            case 1:
                return "UPDATE solana_tokens SET last_sync_time = ? WHERE id_credential = ? AND contract_address = ?";
            default:
                return "UPDATE credentials SET balance = ?";
        }
    }
}
