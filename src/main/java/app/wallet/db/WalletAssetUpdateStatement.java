/*
 * Supplies Room with a statement that moves a wallets row, located by wallet_id, to another
 * asset_id. Every kind yields this same text, so the kind does not change the SQL.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WalletAssetUpdateStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public WalletAssetUpdateStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                // Binds asset_id at 1 and wallet_id at 2; OR REPLACE drops a conflicting row
                // instead of failing.
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            case 1:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            default:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
        }
    }
}
