package app.util.functional;

import app.alerts.AlertFilter;

import func.l_2;

public final class SuccessFilter<T, R> implements l_2 {
    public static final SuccessFilter INSTANCE = new SuccessFilter<>();

    @Override
    public final Object apply_2(Object x) {
        // True only for AlertFilter.First; null and other alert filters give false.
        return (AlertFilter) x instanceof AlertFilter.First;
    }
}
