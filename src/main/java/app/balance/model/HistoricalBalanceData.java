/*
 * Holds a balance history for display: its point list, a color int, the highest and lowest balance
 * and the balance changes, with equality, hashing and text built from all five final fields.
 */
package app.balance.model;

import app.util.IntHashes;
import app.injection.BigDecimalHasher;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class HistoricalBalanceData {
    /**
     * Raw list compared with its own equals, so two instances match only when the elements are
     * equal and in the same order.
     */
    public final ArrayList list;
    public final int color;
    public final BigDecimal maxBalance;
    public final BigDecimal minBalance;
    public final BalanceChanges balanceChanges;

    public HistoricalBalanceData(ArrayList list, int color, BigDecimal maxBalance, BigDecimal minBalance, BalanceChanges balanceChanges) {
        this.list = list;
        this.color = color;
        this.maxBalance = maxBalance;
        this.minBalance = minBalance;
        this.balanceChanges = balanceChanges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoricalBalanceData)) {
            return false;
        }
        HistoricalBalanceData model = (HistoricalBalanceData) obj;
        ArrayList points = model.list;
        if (!this.list.equals(points)) {
            return false;
        }
        if (this.color != model.color) {
            return false;
        }
        // BigDecimal.equals also compares scale, so a max of 1.0 against one of 1.00 makes the two
        // objects unequal.
        if (!this.maxBalance.equals(model.maxBalance)) {
            return false;
        }
        if (!this.minBalance.equals(model.minBalance)) {
            return false;
        }
        if (!this.balanceChanges.equals(model.balanceChanges)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in a fixed order: list hash times 31, then color, maxBalance and
        // minBalance, each step with 31; the balanceChanges hash is added last.
        int hash = BigDecimalHasher.hashStep(
                this.minBalance, BigDecimalHasher.hashStep(
                        this.maxBalance, IntHashes.combine(
                                this.color, this.list.hashCode() * 31, 31), 31), 31
        );
        return this.balanceChanges.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "HistoricalBalanceDataModel(list=" + this.list + ", color=" + this.color + ", maxBalance=" + this.maxBalance + ", minBalance=" + this.minBalance + ", balanceChanges=" + this.balanceChanges + ")";
    }
}
