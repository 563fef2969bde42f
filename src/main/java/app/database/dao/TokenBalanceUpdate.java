/*
 * Sets the balance of the cardano_tokens row keyed by credential id and asset; bind the balance at
 * 1, the id at 2 and the asset at 3.
 */
package app.database.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TokenBalanceUpdate extends SharedSQLiteStatement {
    @NonNull
    @Override
    public final java.lang.String createQuery() {
        return "UPDATE cardano_tokens SET balance = ? WHERE id_credential = ? AND asset = ?";
    }

    public TokenBalanceUpdate(@NonNull RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
