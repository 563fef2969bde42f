/*
 * Supplies one Room shared update statement whose SQL is picked by the variant fixed at
 * construction: 0 sets one bch_wallets balance, 1 zeroes a credential's solana_tokens balances,
 * and any other value sets kyc_level_filter on every credentials row.
 */
package app.wallet.converter;

public final class BalanceStatement extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public BalanceStatement(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "UPDATE bch_wallets SET balance = ? WHERE id_credential = ?";
            case 1:
                return "UPDATE solana_tokens SET balance = 0 WHERE id_credential = ? ";
            default:
                return "UPDATE credentials SET kyc_level_filter = ?";
        }
    }
}
