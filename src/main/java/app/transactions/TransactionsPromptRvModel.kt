/*
 * Recycler row model for a prompt, typed ItemType.PROMPT. It matches another model only when that
 * model is also a prompt with equal text.
 */
package app.transactions

import app.recycler.ItemType
import app.recycler.RecyclerModel

data class TransactionsPromptRvModel(
    val text: String,
) : RecyclerModel() {
    override fun getType(): ItemType = ItemType.PROMPT

    override fun isSameItem(newItem: RecyclerModel): Boolean = when (newItem) {
        is TransactionsPromptRvModel -> text == newItem.text
        else -> false
    }
}
