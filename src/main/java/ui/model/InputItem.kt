/*
 * Models the email and password input rows of a form. Both report ItemType.INPUT, and each
 * compares its own fields to decide whether a row is the same.
 */
package ui.model

import app.qualatia.ui.ItemType
import app.list.ListItem
import ui.list.ListItemType

sealed class InputItem : ListItem() {

    final override fun type(): ListItemType {
        return ItemType.INPUT
    }

    data class InputPasswordUiModel(
        val text: String,
        val isPasswordVisible: Boolean,
        val isAuthError: Boolean,
    ) : InputItem() {

        /**
         * An email model never matches a password model, even with equal text, because of the type
         * check.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is InputPasswordUiModel
                    && newItem.text == text
                    && newItem.isPasswordVisible == isPasswordVisible
                    && newItem.isAuthError == isAuthError
        }
    }

    data class InputEmailUiModel(
        val text: String,
        val isAuthError: Boolean
    ) : InputItem() {

        /**
         * Any change in the typed text or in the auth-error flag marks this as a different item.
         */
        override fun areItemsTheSame(newItem: ListItem): Boolean {
            return newItem is InputEmailUiModel
                    && newItem.text == text
                    && newItem.isAuthError == isAuthError
        }
    }
}
