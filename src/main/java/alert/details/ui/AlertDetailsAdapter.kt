/*
 * Turns an integer view type into a row holder for an alert details list. Each known type inflates
 * its own view binding through the base adapter's viewBindingBuilder and pairs it with the
 * matching handler passed in at construction. The five handlers are only held here and passed on,
 * and each holder receives exactly one of them. Types outside 0 to 4 are left to DelegateAdapter.
 */
package alert.details.ui

import app.list.BaseViewHolder
import recycler.DelegateAdapter

import app.ui.binding2.ViewAlertDetailsAmountInputBinding
import app.ui.binding2.ViewAlertDetailsDropdownBinding
import app.ui.binding2.ViewAlertDetailsHeaderBinding
import app.ui.binding2.ViewControlSwitcherBinding
import app.ui.binding2.ViewPersonalDetailsItemBinding

import android.view.ViewGroup

import handlers.AlertDetailsHandlers

import holders.AmountInputViewHolder
import holders.DropdownViewHolder
import holders.HeaderViewHolder
import holders.PersonalDetailsViewHolder
import holders.SwitcherViewHolder

class AlertDetailsAdapter(
    val headerFactory: AlertDetailsHandlers.HeaderHandler,
    val personalDetailsFactory: AlertDetailsHandlers.PersonalDetailsHandler,
    val switcherFactory: AlertDetailsHandlers.SwitcherHandler,
    val dropdownFactory: AlertDetailsHandlers.DropdownHandler,
    val amountInputFactory: AlertDetailsHandlers.AmountInputHandler,
) : DelegateAdapter() {
    /**
     * Whatever supplies view types must use these same numbers. A type that lands in the wrong
     * case inflates the wrong layout, and an unmatched one goes to the superclass.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    this.viewBindingBuilder(parent, ViewAlertDetailsAmountInputBinding::inflate)
                AmountInputViewHolder(binding, this.amountInputFactory)
            }

            1 -> {
                val binding =
                    this.viewBindingBuilder(parent, ViewAlertDetailsHeaderBinding::inflate)
                HeaderViewHolder(binding, this.headerFactory)
            }

            2 -> {
                val binding =
                    this.viewBindingBuilder(parent, ViewPersonalDetailsItemBinding::inflate)
                PersonalDetailsViewHolder(binding, this.personalDetailsFactory)
            }

            3 -> {
                val binding =
                    this.viewBindingBuilder(parent, ViewControlSwitcherBinding::inflate)
                SwitcherViewHolder(binding, this.switcherFactory)
            }

            4 -> {
                val binding =
                    this.viewBindingBuilder(parent, ViewAlertDetailsDropdownBinding::inflate)
                DropdownViewHolder(binding, this.dropdownFactory)
            }

            else -> super.createViewHolder(parent, viewType)
        }
    }
}
