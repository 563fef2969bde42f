/*
 * Defines the total-balance list row: a title, balance text, selection flag and asset list,
 * compared field by field for list diffing.
 */
package app.wallet.rvmodel

import java.util.ArrayList
import mf.RvModel
import mf.RvModelType

data class TotalBalanceRvModel(
    val title: String,
    val balance: String,
    val isSelected: Boolean,
    val balanceAssets : ArrayList<*>

) : RvModel() {


    override val type: RvModelType
        get() = RvModelType.BALANCE

    /**
     * ArrayList equality compares size and elements in order, so distinct list objects holding
     * equal elements count as unchanged.
     */
    override fun areContentsTheSame(newItem: RvModel): Boolean {
        return newItem is TotalBalanceRvModel
                && newItem.title == title
                && newItem.balance == balance
                && newItem.isSelected == isSelected
                && newItem.balanceAssets == balanceAssets
    }
}
