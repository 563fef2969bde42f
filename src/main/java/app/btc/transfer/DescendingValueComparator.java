/*
 * Comparator over UtxoEntry objects; both arguments must be UtxoEntry instances or the casts
 * throw.
 */
package app.btc.transfer;

import java.util.Comparator;

import ordering.ValueComparisons;
import utxo.UtxoEntry;

/**
 * Orders entries by value, largest first.
 */
public final class DescendingValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        // Passing the second entry's value first reverses the order that ValueComparisons gives.
        return ValueComparisons.compareValues(((UtxoEntry) obj2).value, ((UtxoEntry) obj).value);
    }
}
