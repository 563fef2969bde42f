/*
 * Supplies one Room shared statement picked by variant: 0 sets a wallet's asset_id, replacing any
 * conflicting row, 1 deletes a wallet, 2 writes tron resource figures and balance, 3 sets one btc
 * in_index, and any other value sets the backup file name on every credentials row.
 */
package app.wallet.converter;

public final class WalletAssetStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public WalletAssetStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            case 1:
                return "DELETE FROM wallets WHERE wallet_id = ?";
            case 2:
                // Values bind in the SET order shown, net pair before energy pair, with
                // id_credential as the eighth.
                return "UPDATE tron_wallets SET net_total = ?, net_available = ?, energy_total = ?, energy_available = ?, balance = ?, frozen_for_net = ?, frozen_for_energy = ? WHERE id_credential = ? ";
            case 3:
                return "UPDATE btc_wallets SET in_index = ? WHERE id_credential = ? AND address_type = ?";
            default:
                return "UPDATE credentials SET backup_google_status_file_name = ?";
        }
    }
}
