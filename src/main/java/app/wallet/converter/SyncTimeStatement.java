/*
 * Supplies one Room shared statement picked by variant: 0 sets a credential's bch_wallets sync
 * time, 1 one solana token's balance, 2 a credential's tron_wallets sorting, 3 empties the assets
 * table, and any other value sets kyc_level on every credentials row.
 */
package app.wallet.converter;

public final class SyncTimeStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public SyncTimeStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE bch_wallets SET last_sync_time = ? WHERE id_credential = ?";
            case 1:
                return "UPDATE solana_tokens SET balance = ? WHERE id_credential = ? AND contract_address = ?";
            case 2:
                return "UPDATE tron_wallets SET sorting = ? WHERE id_credential = ? ";
            case 3:
                return "DELETE FROM assets";
            default:
                return "UPDATE credentials SET kyc_level = ?";
        }
    }
}
