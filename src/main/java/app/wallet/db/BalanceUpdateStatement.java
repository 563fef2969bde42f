/*
 * Supplies Room with one of three parameterised UPDATE statements, chosen once by the kind given
 * to the constructor. Room compiles the text from createQuery() and reuses the compiled statement
 * for later calls.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BalanceUpdateStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public BalanceUpdateStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                return "UPDATE litecoin_wallets SET balance = ? WHERE id_credential = ? AND address_type = ?";
            case 1:
                return "UPDATE ton_tokens SET last_sync_time = ? WHERE id_credential = ? AND contract_address = ?";
            // Any kind other than 0 or 1 falls through to the doge_wallets balance update.
            default:
                return "UPDATE doge_wallets SET balance = ? WHERE id_credential = ? AND address_type = ?";
        }
    }
}
