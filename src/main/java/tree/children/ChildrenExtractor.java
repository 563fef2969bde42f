package tree.children;

import Do.d0_2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ChildrenExtractor implements Cp.b_2.c_2 {
    public static final ChildrenExtractor instance = new ChildrenExtractor();

    @Override
    public final Iterable a(Object node) {
        Do.a_2 current = (d0_2) node;
        int depth = TreeMarker.depth;

        Iterable iterable = (Iterable) current.o();
        // Presized to the collection's size, or 10 when the size is unknown.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (d0_2 next : (Iterable<d0_2>) iterable) {
            // Order from o() is kept; each element is replaced by its a() value.
            arrayList.add(next.a());
        }
        return arrayList;
    }
}
