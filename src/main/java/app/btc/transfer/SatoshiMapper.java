/*
 * Shared stateless mapper; a Result holding an Amount of 0.25 yields 25000000.
 */
package app.btc.transfer;

import func.ThrowingFunction;
import ledger.Amount;
import ledger.Result;

/**
 * Scales the decimal amount by 10^8.
 */
public final class SatoshiMapper<T, R> implements ThrowingFunction {

    public static final SatoshiMapper INSTANCE = new SatoshiMapper();

    @Override
    public final Object apply(Object obj) {
        // The Result value must be an Amount, or the cast throws.
        return ((Amount) ((Result) obj).getValue()).toDecimal().scaleByPowerOfTen(8);
    }
}
