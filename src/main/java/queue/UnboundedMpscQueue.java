/*
 * Unbounded linked queue in which producers append nodes and a consumer walks them. producerNode
 * is the newest node and consumerNode is a consumed placeholder whose link leads to the next
 * value. Both start at one shared empty node, so a new queue is empty. offer swaps the tail
 * atomically, so several producers can append concurrently. poll reads and moves consumerNode
 * without atomic exchange, so it is meant for one consumer thread.
 */
package queue;

import java.util.concurrent.atomic.AtomicReference;

import collections.SimpleQueue;

public final class UnboundedMpscQueue<T> implements SimpleQueue<T> {
    public final AtomicReference<LinkedNode<T>> producerNode = new AtomicReference<>();
    public final AtomicReference<LinkedNode<T>> consumerNode = new AtomicReference<>();

    /**
     * Each node's own atomic referent is its link to the next node, and null means no successor
     * yet.
     */
    public static final class LinkedNode<E> extends AtomicReference<LinkedNode<E>> {
        public E value;

        public LinkedNode() {
        }

        /**
         * The int argument is unused, so this constructor behaves like the no-argument one.
         */
        public LinkedNode(int i) {
        }
    }

    public UnboundedMpscQueue() {
        LinkedNode<T> linkedNode = new LinkedNode<>();
        this.consumerNode.lazySet(linkedNode);
        this.producerNode.getAndSet(linkedNode);
    }

    @Override
    public final void clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.consumerNode.get() == this.producerNode.get();
    }

    @Override
    public final boolean offer(T t) {
        if (t == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedNode<T> linkedNode = new LinkedNode<>(0);
        linkedNode.value = t;
        // getAndSet claims the tail position atomically. Linking the previous tail afterwards
        // leaves a short gap in which the new node is reachable from producerNode but not yet from
        // the list.
        this.producerNode.getAndSet(linkedNode).lazySet(linkedNode);
        return true;
    }

    @Override
    public final T poll() {
        LinkedNode<T> linkedNode;
        LinkedNode<T> linkedNode2 = this.consumerNode.get();
        LinkedNode<T> linkedNode3 = linkedNode2.get();
        // The consumed node becomes the new placeholder, and its value is nulled so the queue no
        // longer holds the element.
        if (linkedNode3 != null) {
            T t = linkedNode3.value;
            linkedNode3.value = null;
            this.consumerNode.lazySet(linkedNode3);
            return t;
        }
        if (linkedNode2 != this.producerNode.get()) {
            // a producer has swapped the head but not yet linked the node
            do {
                linkedNode = linkedNode2.get();
            } while (linkedNode == null);
            T t2 = linkedNode.value;
            linkedNode.value = null;
            this.consumerNode.lazySet(linkedNode);
            return t2;
        }
        // Reached only when the placeholder has no link and is the tail, meaning the queue is
        // empty.
        return null;
    }
}
