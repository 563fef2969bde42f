package app.wallet.converter;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;

import java.math.BigInteger;

/**
 * Binds a BigInteger column the way Room's generated adapters do: through the DAO's
 * {@link Converters} to its decimal text, or NULL when there is no value.
 */
public final class BigIntegerBinder {
    private BigIntegerBinder() {
    }

    public static void bind(Converters converters, BigInteger value, SupportSQLiteStatement statement, int index) {
        final String text = Converters.fromBigInteger(value);
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, text);
        }
    }

    public static void bindBigInteger(Converters converters, BigInteger value, SupportSQLiteStatement statement, int index) {
        bind(converters, value, statement, index);
    }
}
