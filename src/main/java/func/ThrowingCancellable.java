/*
 * Cancel action whose cancel may throw any Throwable, checked ones included.
 */
package func;

@FunctionalInterface
public interface ThrowingCancellable {
    void cancel() throws Throwable;
}
