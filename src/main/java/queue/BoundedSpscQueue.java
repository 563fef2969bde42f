/*
 * Fixed-capacity ring buffer of slots whose indices grow without bound and are masked into the
 * array. A null slot means free and a non-null slot means filled. offer advances producerIndex and
 * poll advances consumerIndex. producerLimit is a plain field touched only in offer, so offers
 * must come from one thread at a time, and polls likewise.
 */
package queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import collections.SimpleQueue;

public final class BoundedSpscQueue<E> extends AtomicReferenceArray<E> implements SimpleQueue<E> {
    /**
     * This step can be overridden by a system property and defaults to 4096.
     */
    public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex;
    /**
     * Below this index, offer writes without checking slots. It starts at 0, so the first offer
     * always checks.
     */
    public long producerLimit;

    public BoundedSpscQueue(int i) {
        // capacity rounded up to the next power of two
        super(1 << 32 - Integer.numberOfLeadingZeros(i - 1));
        this.producerIndex = new AtomicLong();
        this.mask = length() - 1;
        // For example, with i = 16 the step is min(4, 4096) = 4. With i below 4 the step is 0, so
        // only the current slot is checked.
        this.lookAheadStep = Math.min(i / 4, LOOKAHEAD_STEP.intValue());
    }

    @Override
    public final void clear() {
        // Keeps polling until no element comes out and the indices match.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        long j = this.producerIndex.get();
        int i = (int) j;
        int i2 = this.mask;
        int i3 = i & i2;
        // With a step of 4, at j = 0 the code probes slot 4. If that slot is free, the limit
        // becomes 4 and the next four offers skip probing.
        if (j >= this.producerLimit) {
            long j2 = this.lookAheadStep + j;
            if (get(i2 & ((int) j2)) == null) {
                this.producerLimit = j2;
            } else if (get(i3) != null) {
                return false;
            }
        }
        // The element is stored before the index advances, so poll, which reads the slot rather
        // than the index, never sees a count without its value.
        lazySet(i3, e);
        this.producerIndex.lazySet(j + 1);
        return true;
    }

    @Override
    public final E poll() {
        long j = this.consumerIndex.get();
        int i = this.mask & ((int) j);
        E e = get(i);
        // A null slot means there is nothing to take, either because the buffer is empty or
        // because the producer's write is not yet visible.
        if (e == null) {
            return null;
        }
        // Clearing the slot after advancing the index is what frees it for offer's null checks.
        this.consumerIndex.lazySet(j + 1);
        lazySet(i, null);
        return e;
    }
}
