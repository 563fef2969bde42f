/*
 * Binds one account settings row, setting its icon, title and subtitle from an AccountItem and
 * attaching a listener that sends taps to the fragment's view model.
 */
package app.settings.account

import app.settings2.SettingsFragment
import app.ui.binding2.ItemAccountBinding
import app.list.BaseViewHolder
import app.list.ListItem

class AccountViewHolder(
    val binding: ItemAccountBinding,
    val listener: SettingsFragment
) : BaseViewHolder(
    binding.root
) {

    override fun bind(item: ListItem) {
        // Other item types are skipped, so a recycled view keeps its earlier content and listener.
        if (item !is AccountItem) return
        with(binding) {
            icon.setImageResource(item.icon())
            title.text = item.title()
            subtitle.text = item.subtitle()
            // A new listener on each bind captures the current item, so taps act on the row now
            // shown.
            root.setOnClickListener(AccountClickListener(this@AccountViewHolder, item));
        }
    }
}
