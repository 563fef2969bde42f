/*
 * Supplies neighbors for a depth-first search over callable members: a node's neighbors are its
 * overridden descriptors. A null node, or a null collection, yields an empty list instead of null.
 * When recursive is set, the lookup is made on the node's original rather than on the node itself.
 */
package tree.children;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import java.util.Collection;

public final class OptionalChildrenExtractor implements DFS.Neighbors {
    /**
     * This is fixed at construction and applies to every getNeighbors call on this instance.
     */
    public final boolean recursive;

    public OptionalChildrenExtractor(boolean recursive) {
        this.recursive = recursive;
    }

    @Override
    public final Iterable getNeighbors(Object optionalNode) {
        CallableMemberDescriptor current = (CallableMemberDescriptor) optionalNode;
        boolean recursive = this.recursive;
        Collection collection = null;
        // When recursive, the node is first replaced by its original; null stays null.
        if (recursive) {
            if (current != null) {
                current = current.getOriginal();
            } else {
                current = null;
            }
        }
        if (current != null) {
            collection = current.getOverriddenDescriptors();
        }
        if (collection == null) {
            return EmptyList.INSTANCE;
        }
        return (Iterable) collection;
    }
}
