/*
 * Supplies Room with one of two fixed statements by kind. Kind 1 updates a ripple wallet's
 * sorting, and every other kind deletes the wallets row with the given wallet_id.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WalletDeleteStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public WalletDeleteStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "DELETE FROM wallets WHERE wallet_id = ?";
            case 1:
                // Binds sorting at 1 and the credential id at 2.
                return "UPDATE ripple_wallets SET sorting = ? WHERE ripple_wallets_id_credential = ? ";
            case 2:
                return "DELETE FROM wallets WHERE wallet_id = ?";
            default:
                return "DELETE FROM wallets WHERE wallet_id = ?";
        }
    }
}
