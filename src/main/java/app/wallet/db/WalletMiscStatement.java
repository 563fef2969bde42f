/*
 * Supplies Room with one of six unrelated fixed statements by kind, ranging from sorting and
 * balance updates to clearing whole tables such as credentials or cardano_stake_pools.
 */
package app.wallet.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WalletMiscStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public WalletMiscStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.switching_field = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                // Matches on address_type alone, so it changes sorting for every credential with
                // that address type.
                return "UPDATE litecoin_wallets SET sorting = ? WHERE address_type = ?";
            case 1:
                return "DELETE FROM cardano_stake_pools";
            case 2:
                return "DELETE FROM wallets WHERE wallet_id = ?";
            case 3:
                return "UPDATE ton_tokens\nSET balance = ?\nWHERE id_credential = ?\nAND contract_address = ?";
            case 4:
                // Has no WHERE clause, so it removes every row of credentials.
                return "DELETE FROM credentials";
            default:
                return "UPDATE doge_wallets SET in_index = ? WHERE id_credential = ? AND address_type = ?";
        }
    }
}
