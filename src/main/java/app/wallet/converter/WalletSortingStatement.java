/*
 * Supplies one Room shared statement picked by variant: 0 sets sorting on every bch_wallets row of
 * one address type across all credentials, 1 sets a wallet's asset_id, 2 a credential's tron sync
 * time, and any other value the pin on every credentials row.
 */
package app.wallet.converter;

public final class WalletSortingStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public WalletSortingStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE bch_wallets SET sorting = ? WHERE address_type = ?";
            case 1:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            case 2:
                return "UPDATE tron_wallets SET last_sync_time = ? WHERE id_credential = ? ";
            default:
                return "UPDATE credentials SET pin = ?";
        }
    }
}
