/*
 * Stateless function, shared through INSTANCE, that maps an AmountHolder to its amount's decimal
 * shifted eight places left, so 1.5 becomes 1.5E+8, which is numerically 150000000.
 */
package app.async;

import amounts.Amount;

import amounts.AmountHolder;

import func.ThrowingFunction;

import java.math.BigDecimal;

public final class AmountScaler<T, R> implements ThrowingFunction {
    public static final AmountScaler INSTANCE = new AmountScaler<>();

    @Override
    public final Object apply(Object it) {
        BigDecimal decimal = ((Amount) ((AmountHolder) it).getAmount()).getDecimal();
        return decimal.scaleByPowerOfTen(8);
    }
}
