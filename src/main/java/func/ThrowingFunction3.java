/*
 * Three-argument function that extends RxJava's Function3, so it can be passed wherever a
 * Function3 is expected.
 */
package func;

@FunctionalInterface
public interface ThrowingFunction3<T1, T2, T3, R> extends io.reactivex.rxjava3.functions.Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws Throwable;
}
