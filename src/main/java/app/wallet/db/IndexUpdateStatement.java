/*
 * Provides Room with one of four fixed SQL statements, picked by the kind given to the
 * constructor: index updates for litecoin or doge wallets, an asset reassignment in wallets, or
 * clearing asset_appearance.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IndexUpdateStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public IndexUpdateStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "UPDATE litecoin_wallets SET out_index = ?, in_index = ? WHERE id_credential = ? AND address_type = ?";
            case 1:
                // OR REPLACE lets the update remove a row that would otherwise break a uniqueness
                // constraint, instead of failing.
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            case 2:
                return "DELETE FROM asset_appearance";
            default:
                return "UPDATE doge_wallets SET out_index = ? WHERE id_credential = ? AND address_type = ?";
        }
    }
}
