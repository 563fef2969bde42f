/*
 * Extends RxJava's Action, so it can be used as one, and its run may throw any Throwable.
 */
package func;

@FunctionalInterface
public interface ThrowingRunnable extends io.reactivex.rxjava3.functions.Action {
    void run() throws Throwable;
}
