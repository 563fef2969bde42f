/*
 * Wraps a day item binding's root in a WalletTransformer and exposes its date text, day layout,
 * indicator and badge views.
 */
package ui.viewholder2

import androidx.constraintlayout.widget.ConstraintLayout
import app.notification.WalletTransformer
import app.ui.binding2.DayItemBinding

class DayViewHolder(binding: DayItemBinding) : WalletTransformer(binding.root) {
    val dateText = binding.dateText
    val dayLayout: ConstraintLayout = binding.clDay
    val dayIndicator = binding.dayIndicator
    val dayBadge = binding.dayBadge
}
