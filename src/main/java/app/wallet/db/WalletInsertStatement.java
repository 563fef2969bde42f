/*
 * Supplies Room with a fixed statement by kind. Kind 1 updates a ripple wallet's last sync time,
 * and kind 3 sets both indexes of a btc wallet. Kinds 0 and 2, and any other value, insert or
 * replace a wallets row.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WalletInsertStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public WalletInsertStatement(RoomDatabase database, int kind) {
        super(database);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 1:
                return "UPDATE ripple_wallets SET last_sync_time = ? WHERE ripple_wallets_id_credential = ? ";
            case 2:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 3:
                // Binds out_index at 1 and in_index at 2, then the key values id_credential and
                // address_type at 3 and 4.
                return "UPDATE btc_wallets SET out_index = ?, in_index = ? WHERE id_credential = ? AND address_type = ?";
            default:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
        }
    }
}
