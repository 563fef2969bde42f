package balances;

/** Sets the cached total balance (encrypted by the caller) and its change on every credentials row. */
public final class BalanceUpdateAdapter extends androidx.room.SharedSQLiteStatement {

    public final int variant;

    public BalanceUpdateAdapter(androidx.room.RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    public final String createQuery() {
        return "UPDATE credentials SET balance = ?, balance_change_percent = ?";
    }
}
