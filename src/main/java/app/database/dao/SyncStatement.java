/*
 * Returns one of three SQL texts for a Room shared statement depending on kind. Kind 0 sets a
 * cardano_tokens row's last sync time, 1 deletes solana_transactions of one type, and any other
 * value deletes fiat_currencies for one credential.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SyncStatement extends SharedSQLiteStatement {
    public final int kind;

    public SyncStatement(@NonNull RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @NonNull
    @Override
    public final java.lang.String createQuery() {
        switch (kind) {
            case 0:
                // Bind the new time at 1, then id_credential at 2 and asset at 3.
                return "UPDATE cardano_tokens SET last_sync_time = ? WHERE id_credential = ? AND asset = ?";
            case 1:
                return "DELETE FROM solana_transactions WHERE tx_type == ?";
            default:
                return "DELETE FROM fiat_currencies WHERE id_credential = ?";
        }
    }
}
