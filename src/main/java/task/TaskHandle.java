/*
 * Subclasses decide whether another handle can merge with this one and how cancellation works.
 */
package task;

public abstract class TaskHandle {
    public abstract boolean canMerge(
            TaskHandle taskHandle);

    public abstract void cancel();
}
