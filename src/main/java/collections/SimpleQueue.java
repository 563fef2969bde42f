package collections;

/**
 * A plain queue for one value at a time: offer adds at the tail, poll takes from the head and
 * returns null when the queue is empty.
 */
public interface SimpleQueue<T> {

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
