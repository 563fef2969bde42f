/*
 * Dispatches one incoming value to one of six actions, chosen by the kind fixed at construction
 * and applied to the captured target. Every branch casts both the argument and the target to the
 * types its kind expects, so a mismatched pair throws ClassCastException when it is called. Most
 * branches update a view or adapter and return Unit. Kind 2 instead returns a Single of mapped
 * form inputs, and the last branch stores the chosen account in the picker store before closing
 * the screen.
 */
package app.swap

import accountpicker.AccountPickerPm
import accounts.AccountItem
import accounts.AccountSelection
import base.exitScreen
import databinding.FragmentSummaryBinding
import io.reactivex.rxjava3.core.Single
import common.OptionalValue
import optionsadapter.OptionsAdapter
import picker.PickerBinder
import picker.PickerDialog
import pricealerts.PriceAlertsFragment
import pricealertsadapter.PriceAlertsAdapter
import relays.asObservable
import rxobservable.FirstItemSingle
import rxsingle.FlatMapSingle
import summaryui.SummaryFragment
import swapevents.RefreshEvent
import swapform.SwapFormPm
import viewholders.ViewBindingScope

// Handles a single value; kind selects the action applied to target.
class ActionHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 to 4 falls through to the account-picker branch.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> { it as List<*>; ((target as ChangellyFragment).viewModel.value as OptionsAdapter).setItems(it); Unit }
        1 -> { it as String; ((target as SummaryFragment).binding!! as FragmentSummaryBinding).header.title.text = it; Unit }
        2 -> { it as RefreshEvent
            val pm = target as SwapFormPm
            val sendCurrencies = FirstItemSingle(pm.repository.observeSendCurrencies())
            val repository = pm.repository
            val receiveCurrencies = FirstItemSingle(repository.observeReceiveCurrencies())
            val networks = FirstItemSingle(repository.observeNetworks())
            val fixedRate = repository.fixedRateEnabled
            val fixedRateSource = asObservable(fixedRate, fixedRate)
            // Single.zip succeeds only when all four Singles succeed and fails on the first error
            // from any of them; InputsMapper then maps the combined inputs.
            val inputs = Single.zip(sendCurrencies, receiveCurrencies, networks,
                    FirstItemSingle(fixedRateSource), SwapFormPm.InputsCombiner)
            FlatMapSingle(inputs, SwapFormPm.InputsMapper(pm)) }
        3 -> { it as List<*>; ((target as PriceAlertsFragment).adapter.value as PriceAlertsAdapter).setItems(it); Unit }
        4 -> { it as ViewBindingScope; it.bind(PickerBinder(it, target as PickerDialog)); Unit }
        else -> { it as AccountSelection; val pm = target as AccountPickerPm; pm.store.selectionRelay.accept(OptionalValue(it))
            // The account relay gets the selected account, else the first entry of data.accounts,
            // else null wrapped in OptionalValue; close is signalled only after both relays are
            // set.
            pm.store.accountRelay.accept(OptionalValue(it.selected?.let { account -> AccountItem(account) }
                ?: it.data.accounts?.firstOrNull()?.let { account -> AccountItem(account) })); pm.store.closeRelay
                .accept(Unit); exitScreen(pm.router); Unit }
    }
}
