/*
 * Tells DiffUtil which language rows match. Identity needs both selected and name to agree, so a
 * selection change counts as a different item, and contents are compared with equals.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil

class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageAdapter.LanguageItem>() {

    override fun areItemsTheSame(
        oldItem: LanguageAdapter.LanguageItem,
        newItem: LanguageAdapter.LanguageItem
    ): Boolean = oldItem.selected == newItem.selected && oldItem.name == newItem.name


    override fun areContentsTheSame(
        oldItem: LanguageAdapter.LanguageItem,
        newItem: LanguageAdapter.LanguageItem
    ): Boolean = oldItem == newItem
}
