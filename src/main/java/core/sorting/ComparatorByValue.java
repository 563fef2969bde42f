/*
 * Raw comparator that orders two TreeNode objects by the values NodeValues.get yields for them,
 * leaving the ordering itself to ValueComparisons.compare; an argument that is not a TreeNode
 * fails with ClassCastException.
 */
package core.sorting;

import comparisons.ValueComparisons;

import nodes.NodeValues;

import tree.TreeNode;

import java.util.Comparator;

public final class ComparatorByValue<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ValueComparisons.compare(NodeValues.get((TreeNode) first).getValue(), NodeValues.get((TreeNode) second).getValue());
    }
}
