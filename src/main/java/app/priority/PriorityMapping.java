/*
 * Maps datatransport Priority values to small ints and back. The static block fills the forward
 * map with three entries and builds the reverse SparseArray from it, so both tables always hold
 * the same pairs. toValue throws IllegalStateException for a priority absent from the map.
 * fromValue throws IllegalArgumentException for any int other than 0, 1 or 2.
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {

    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (final Priority priority : valueByPriority.keySet()) {
            // HashMap iteration order is unspecified, but SparseArray.append falls back to a
            // sorted insert when a key is not larger than the last one, so lookups still work.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        final Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        final Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
