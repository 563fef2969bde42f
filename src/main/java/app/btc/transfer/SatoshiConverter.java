/*
 * Stateless function shared through INSTANCE; a Result whose Amount is 1.5 maps to 150000000.
 */
package app.btc.transfer;

import func.ThrowingFunction;
import ledger.Amount;
import ledger.Result;

/**
 * Scales the decimal amount by 10^8.
 */
public final class SatoshiConverter<T, R> implements ThrowingFunction {

    public static final SatoshiConverter INSTANCE = new SatoshiConverter();

    @Override
    public final Object apply(Object obj) {
        // A Result whose value is not an Amount fails the cast.
        return ((Amount) ((Result) obj).getValue()).toDecimal().scaleByPowerOfTen(8);
    }
}
