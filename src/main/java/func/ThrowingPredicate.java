/*
 * Extends RxJava's Predicate, so it can be used as one, and its test may throw any Throwable.
 */
package func;

@FunctionalInterface
public interface ThrowingPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
    boolean test(T t) throws Throwable;
}
