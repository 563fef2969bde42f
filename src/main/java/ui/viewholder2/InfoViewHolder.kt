/*
 * Wraps an info item binding's root and exposes its title, subtitle and value views.
 */
package ui.viewholder2

import app.notification.WalletTransformer
import app.ui.binding2.InfoItemBinding

class InfoViewHolder(binding: InfoItemBinding) : WalletTransformer(binding.root) {
    val titleText = binding.titleText
    val subtitleText = binding.subtitleText
    val valueText = binding.valueText
}
