/*
 * Supplies one Room shared statement picked by variant: 0 inserts or replaces a wallets row, 1
 * sets a wallet's asset_id, and any other value sets both balances of one btc_wallets row, bound
 * before id_credential and address_type.
 */
package app.wallet.converter;

public final class WalletUpdateStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public WalletUpdateStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 1:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            default:
                return "UPDATE btc_wallets SET availableBalance = ?, unavailableBalance = ? WHERE id_credential = ? AND address_type = ?";
        }
    }
}
