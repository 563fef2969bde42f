package app.di.core;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider helpers for the hand-kept component classes.
 */
public final class ProviderUtils {

    private ProviderUtils() {
    }

    /**
     * Wraps delegate so it is asked once: the first get() builds the value and every later call
     * returns that same value. The delegates are kind-switching factories typed as Object, so the
     * value type is the one of the field the result is assigned to.
     */
    @SuppressWarnings("unchecked")
    public static <T> Factory<T> mutableProvider(Provider<?> delegate) {
        Provider<T> cached = DoubleCheck.provider((Provider<T>) delegate);
        return cached::get;
    }
}
