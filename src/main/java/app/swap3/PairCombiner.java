/*
 * Stateless shared bi-function that casts both arguments to EventWrapper and pairs them, in
 * argument order, in a new ValuePair.
 */
package app.swap3;

import base.ValuePair;

import func.ThrowingBiFunction;

import common.EventWrapper;

public final class PairCombiner<T1, T2, R> implements ThrowingBiFunction
{
    public static final PairCombiner INSTANCE;
    
    static {
        INSTANCE = new PairCombiner<>();
    }
    
    @Override
    public final Object apply(final Object t1, final Object t2) {
        return new ValuePair<>((EventWrapper)t1, (EventWrapper)t2);
    }
}
