package app.util.functional;

import app.alerts.AlertFilter;

import io.reactivex.rxjava3.functions.Function;

public final class SuccessFilter<T, R> implements Function {
    public static final SuccessFilter INSTANCE = new SuccessFilter<>();

    @Override
    public final Object apply(Object x) {
        // True only for AlertFilter.AlertFilterFirst; null and other alert filters give false.
        return (AlertFilter) x instanceof AlertFilter.AlertFilterFirst;
    }
}
