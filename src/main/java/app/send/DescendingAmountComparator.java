/*
 * Orders UtxoEntry values by amount, largest first, by swapping the arguments to compareValues, so
 * entries with a null amount sort last.
 */
package app.send;

import java.util.Comparator;

import utxo.UtxoEntry;

public final class DescendingAmountComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((UtxoEntry) obj2).amount, ((UtxoEntry) obj).amount);
    }
}
