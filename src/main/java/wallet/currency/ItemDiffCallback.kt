/*
 * Compares currency rows for the list differ: every pair counts as the same item, and contents
 * match when selection, name and short name all agree.
 */
package wallet.currency

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<CurrencyItem>() {
  override fun areItemsTheSame(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
    return true
  }

  override fun areContentsTheSame(oldItem: CurrencyItem, newItem: CurrencyItem): Boolean {
    return oldItem.selected == newItem.selected &&
      oldItem.name == newItem.name &&
      oldItem.shortName == newItem.shortName
  }
}
