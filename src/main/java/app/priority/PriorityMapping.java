package app.priority;

import B4.e_2;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {

    public static final HashMap<e_2, Integer> valueByPriority = new HashMap<>();

    public static final SparseArray<e_2> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(e_2.DEFAULT, 0);
        valueByPriority.put(e_2.VERY_LOW, 1);
        valueByPriority.put(e_2.HIGHEST, 2);

        // The reverse table is filled from the forward one, so the values 0, 1 and 2 must stay
        // distinct for each to map back to one priority.
        for (final e_2 priority : valueByPriority.keySet()) {
            // append accepts keys in any order, so HashMap iteration order does not matter here.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(e_2 priority) {
        final Integer value = valueByPriority.get(priority);
        // Reached only if a priority constant was left out of the static table.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static e_2 fromValue(int value) {
        final e_2 priority = priorityByValue.get(value);
        // Any int other than 0, 1 or 2 is rejected.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
