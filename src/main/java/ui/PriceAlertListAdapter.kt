/*
 * Shows active price alerts in a RecyclerView list, with diffing supplied through the
 * AsyncDifferConfig passed in. View holders are built by inflating a layout and binding its two
 * required child views by hand. Binding sets the title and subtitle text and tints a status
 * indicator according to the alert's status.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.internal.ViewBindings
import app.pricealert.list.PriceAlertsUiState
import app.ui.binding.ItemActiveAlertBinding
import app.ui.effects.ViewUtils
import io.noone.ui_components.ui.TextViewChainSubTextWithEllipsize

public class PriceAlertListAdapter(
  config: AsyncDifferConfig<PriceAlertsUiState.ActiveAlert>,
) : ListAdapter<PriceAlertsUiState.ActiveAlert, PriceAlertListAdapter.PriceAlertViewHolder>(config) {
  public override fun onBindViewHolder(viewHolder: PriceAlertViewHolder, position: Int) {
    val item: PriceAlertsUiState.ActiveAlert = getItem(position)
    val binding = viewHolder.binding
    binding.alertText.setTexts(item.title, item.subtitle)
    val indicator: View = binding.statusIndicator
    val root: ConstraintLayout = binding.root
    // Statuses 0, 1 and 2 each map to a fixed color resource. Any other value falls back to a
    // color resolved from a theme attribute on the root view, so unknown statuses still get a
    // tint.
    ViewUtils.applyTint(when (item.status) {
        0 -> root.context.getColor(2131099773)
        1 -> root.context.getColor(2131099774)
        2 -> root.context.getColor(2131099775)
        else -> ViewUtils.resolveColor(root, 2130968674)
      }, indicator)
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceAlertViewHolder {
    val view = ViewUtils.inflater(parent).inflate(2131558788, parent, false)
    // missingId tracks which view is being looked up, so the exception below names the first
    // required child that was not found. For example, if the text view exists but the indicator
    // does not, it holds the second ID.
    var missingId = 2131363212
    val alertText = ViewBindings.findChildViewById(2131363212, view) as TextViewChainSubTextWithEllipsize?
    if (alertText != null) {
      missingId = 2131363215
      val statusIndicator = ViewBindings.findChildViewById(2131363215, view)
      if (statusIndicator != null) {
        // The inflated layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val binding = ItemActiveAlertBinding(root, alertText, statusIndicator)
        return PriceAlertViewHolder(binding)
      }
    }
    val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
    throw NullPointerException(message)
  }

  /**
   * As an inner class, each holder keeps a reference to the adapter instance that created it.
   */
  public inner class PriceAlertViewHolder(
    @JvmField public val binding: ItemActiveAlertBinding,
  ) : RecyclerView.ViewHolder(binding.root)
}
