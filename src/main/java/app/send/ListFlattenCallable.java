/*
 * When called, returns a new list holding the captured items sorted with a ListFlattener(1)
 * comparator. The captured list itself is not reordered.
 */
package app.send;

import app.wallet.ListFlattener;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListFlattenCallable implements Callable {
    public final List items;

    public ListFlattenCallable(List items) {
        this.items = items;
    }

    @Override
    public final Object call() {
        Iterable items = (Iterable) this.items;
        return kotlin.collections.CollectionsKt.sortedWith(items, new ListFlattener(1));
    }
}
