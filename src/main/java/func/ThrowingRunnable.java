package func;

@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable;
}
