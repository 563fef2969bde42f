/*
 * Orders HistoryGroup objects by the sortKey of each group's HistoryItem through
 * FragmentLifecycleScope.compareValues; objects of other types fail the cast.
 */
package app.list;

import history.HistoryGroup;
import history.HistoryItem;

import java.util.Comparator;

import lifecycle.FragmentLifecycleScope;

public final class GroupComparator<T> implements Comparator {
    @Override
    public final int compare(Object x0, Object x1) {
        return FragmentLifecycleScope.compareValues(((HistoryItem) ((HistoryGroup) x0).item).sortKey, ((HistoryItem) ((HistoryGroup) x1).item).sortKey);
    }
}
