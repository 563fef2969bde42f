/*
 * Chooses the SQL for a Room shared statement by kind. Kind 0 deletes the wallets row with the
 * bound wallet_id, and any other value upserts a wallets row.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WalletStatement extends SharedSQLiteStatement {
    public final int kind;

    public WalletStatement(@NonNull RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @NonNull
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // wallet_id is the only value to bind, at position 1, before executing.
                return "DELETE FROM wallets WHERE wallet_id = ?";
            default:
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
        }
    }
}
