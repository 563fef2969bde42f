/*
 * Supplier whose get may throw any Throwable, checked ones included.
 */
package func;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
