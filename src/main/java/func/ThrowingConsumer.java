/*
 * Single-value consumer whose accept may throw any Throwable, checked ones included.
 */
package func;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T t) throws Throwable;
}
