/*
 * Supplies one of four fixed SQL statements to Room by kind: last-sync-time updates for litecoin
 * or doge wallets, a sorting update for a ton token, or an insert into wallets.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SyncTimeUpdateStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public SyncTimeUpdateStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "UPDATE litecoin_wallets SET last_sync_time = ? WHERE id_credential = ? AND address_type = ?";
            case 1:
                // INSERT OR REPLACE overwrites a wallets row that collides on a unique key rather
                // than failing.
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
            case 2:
                return "UPDATE ton_tokens SET sorting = ? WHERE id_credential = ? AND contract_address = ?";
            default:
                return "UPDATE doge_wallets SET last_sync_time = ? WHERE id_credential = ? AND address_type = ?";
        }
    }
}
