package tree.children;

import kotlin.collections.EmptyList;

import java.util.Collection;

public final class OptionalChildrenExtractor implements Cp.b_2.c_2 {
    public final boolean recursive;

    public OptionalChildrenExtractor(boolean recursive) {
        this.recursive = recursive;
    }

    @Override
    public final Iterable a(Object optionalNode) {
        Do.b_2 current = (Do.b_2) optionalNode;
        boolean recursive = this.recursive;
        Collection collection = null;
        // When recursive, the node is first replaced by its a() result; null stays null.
        if (recursive) {
            if (current != null) {
                current = current.a();
            } else {
                current = null;
            }
        }
        if (current != null) {
            collection = current.o();
        }
        // A null node or a null collection yields an empty list, never null.
        if (collection == null) {
            return EmptyList.INSTANCE;
        }
        return (Iterable) collection;
    }
}
