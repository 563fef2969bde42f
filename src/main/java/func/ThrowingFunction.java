/*
 * One-argument function whose apply may throw any Throwable, checked ones included.
 */
package func;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T t) throws Throwable;
}
