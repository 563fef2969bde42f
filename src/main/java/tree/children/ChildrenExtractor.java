/*
 * Supplies neighbors for a depth-first search over value parameters: a parameter's neighbors are
 * the parameters it overrides, each replaced by its getOriginal(). The single shared instance
 * holds no state, so one object can serve every traversal.
 */
package tree.children;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ChildrenExtractor implements DFS.Neighbors {
    public static final ChildrenExtractor instance = new ChildrenExtractor();

    @Override
    public final Iterable getNeighbors(Object node) {
        CallableDescriptor current = (ValueParameterDescriptor) node;

        Iterable iterable = (Iterable) current.getOverriddenDescriptors();
        // The list is presized to the collection's size, or to 10 when the iterable is not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ValueParameterDescriptor next : (Iterable<ValueParameterDescriptor>) iterable) {
            // Order from getOverriddenDescriptors() is kept; each element is replaced by its original.
            arrayList.add(next.getOriginal());
        }
        return arrayList;
    }
}
