/*
 * Picks the SQL for a Room shared statement by kind. Kind 0 deletes every cardano_tokens row with
 * the bound asset, whatever its credential, and any other value upserts a wallets row.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TokenAssetStatement extends SharedSQLiteStatement {
    public final int kind;

    public TokenAssetStatement(@NonNull RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @NonNull
    @Override
    public final java.lang.String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM cardano_tokens WHERE asset = ?";
            default:
                // The bind order is wallet_id, credential_id, asset_id.
                return "INSERT OR REPLACE INTO wallets (wallet_id, credential_id, asset_id) VALUES (?, ?, ?)";
        }
    }
}
