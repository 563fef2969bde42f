package converter;

import androidx.room.TypeConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The database's type converters. Amounts, balances, block heights and confirmations are kept as
 * decimal text (a BigInteger does not fit SQLite's 64-bit INTEGER), APYs and rates as the plain
 * text of a BigDecimal, and colour lists (asset_appearance's foregrounds) as one comma-separated
 * string. NULL reads back as null. The DAOs call the conversions statically; each DAO still holds
 * an instance, as Room's generated code does.
 */
public final class Converters {

    private static final String LIST_SEPARATOR = ",";

    @TypeConverter
    public static BigInteger toBigInteger(String value) {
        return value == null ? null : new BigInteger(value);
    }

    @TypeConverter
    public static String fromBigInteger(BigInteger value) {
        return value == null ? null : value.toString();
    }

    public static BigInteger stringToBigInteger(String value) {
        return toBigInteger(value);
    }

    public static BigInteger fromDbString(String value) {
        return toBigInteger(value);
    }

    public static String bigIntegerToString(BigInteger value) {
        return fromBigInteger(value);
    }

    public static String toDbString(BigInteger value) {
        return fromBigInteger(value);
    }

    public static String convert(BigInteger value) {
        return fromBigInteger(value);
    }

    public static String encode(BigInteger value) {
        return fromBigInteger(value);
    }

    public static String valueToString(BigInteger value) {
        return fromBigInteger(value);
    }

    public static String toText(BigInteger value) {
        return fromBigInteger(value);
    }

    @TypeConverter
    public static BigDecimal toBigDecimal(String value) {
        return value == null ? null : new BigDecimal(value);
    }

    @TypeConverter
    public static String fromBigDecimal(BigDecimal value) {
        return value == null ? null : value.toPlainString();
    }

    public static String encodeOrNull(BigDecimal value) {
        return fromBigDecimal(value);
    }

    public static BigDecimal stringToBigDecimal(String value) {
        return toBigDecimal(value);
    }

    public static String bigDecimalToString(BigDecimal value) {
        return fromBigDecimal(value);
    }

    /** Splits a stored list back into its items; an empty string is an empty list. */
    @TypeConverter
    public static List<String> toList(String value) {
        if (value == null) {
            return null;
        }
        if (value.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(LIST_SEPARATOR, -1)));
    }
}
