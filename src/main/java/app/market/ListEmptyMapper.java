/*
 * Shared stateless function mapping a List to true when it is empty and false otherwise; any other
 * input throws ClassCastException.
 */
package app.market;

import func.ThrowingFunction;

import java.util.List;

public final class ListEmptyMapper<T, R> implements ThrowingFunction {
    public static final ListEmptyMapper INSTANCE = new ListEmptyMapper<>();

    @Override
    public final Object apply(Object input) {
        return ((List) input).isEmpty();
    }
}
