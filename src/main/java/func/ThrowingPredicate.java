package func;

@FunctionalInterface
public interface ThrowingPredicate<T> {
    boolean test(T t) throws Throwable;
}
