package ui

import androidx.recyclerview.widget.DiffUtil
import app.pricealert.list.PriceAlertsUiState

/**
 * Items count as the same only when id, type, subtitle and title all match. Because
 * areContentsTheSame compares the whole items, changed items are rebound in place.
 */
public class PriceAlertDiffCallback : DiffUtil.ItemCallback<PriceAlertsUiState.ActiveAlert>() {
  public override fun areItemsTheSame(oldItem: PriceAlertsUiState.ActiveAlert, newItem: PriceAlertsUiState.ActiveAlert): Boolean {
    return (oldItem.id == newItem.id &&
        oldItem.type == newItem.type &&
        oldItem.subtitle == newItem.subtitle &&
        oldItem.title == newItem.title)
  }

  public override fun areContentsTheSame(oldItem: PriceAlertsUiState.ActiveAlert, newItem: PriceAlertsUiState.ActiveAlert): Boolean {
      return oldItem == newItem
  }
}
