/*
 * Supplies one Room shared statement picked by variant: 0 deletes a wallet, 1 inserts or replaces
 * a wallets row bound as wallet_id, credential_id, asset_id, 2 sets a credential's tron balance, 3
 * one btc sync time per address type, and any other value the backup status on every credentials
 * row.
 */
package app.wallet.converter;

public final class WalletMiscStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public WalletMiscStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM wallets WHERE wallet_id = ?";
            case 1:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 2:
                return "UPDATE tron_wallets SET balance = ? WHERE id_credential = ? ";
            case 3:
                return "UPDATE btc_wallets SET last_sync_time = ? WHERE id_credential = ? AND address_type = ?";
            default:
                return "UPDATE credentials SET backup_google_status = ?";
        }
    }
}
