/*
 * Runs one of several unrelated callbacks chosen by the integer kind. Depending on the kind, it
 * binds the fee summary row, toggles a button, loads a page of data, opens a dialog, selects an
 * exchange rate, scrolls a list or hides a settings view. Kinds 2 and 4 return the result of their
 * call; all other kinds return Unit.
 */
package app.fee

import app.assetdetail.AssetFragment
import app.exchange.ExchangeViewModel
import app.exchange.model.ExchangePair
import app.swap.model.RateType
import app.exchange.model.SelectionEvent
import app.exchangeinfo.ExchangeFragment
import app.info.InfoBottomSheet
import app.mnemonic.MnemonicWellDoneFragment
import app.mnemoniccheck.MnemonicCheckFragment
import app.paging.LoadRequest
import common.LoadResult
import app.pagingsource.PagedSource
import app.search.SearchListFragment
import app.settings2.SettingsFragment
import app.ui.effects.ViewUtils
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.noone.androidwallet.databinding.AssetScreenBinding
import io.noone.androidwallet.databinding.SearchListBinding
import io.noone.androidwallet.databinding.SettingsBinding

/** Merged callbacks: [kind] picks the action, [owner] is the object it works on. */
class ScreenActions(val owner: Any, val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            // Registers SummaryBindAction as the holder's bind block, so the summary row is filled
            // each time the holder is bound.
            holder.bind(SummaryBindAction(0, holder, owner as FeeScreenFragment))
            Unit
        }
        1 -> {
            val enabled = p1 as Boolean
            val binding = (owner as AssetFragment).viewBinding!! as AssetScreenBinding
            binding.actionButton.setEnabled(enabled)
            Unit
        }
        2 -> {
            val request = p1 as LoadRequest
            val cursorValue = request.cursor.value
            val source = owner as PagedSource
            // When the cursor holds a value, the cached loader handles the request. Otherwise the
            // repository is called with the source's key, type and filter plus the request's
            // offset, limit, params and config.
            if (cursorValue != null) {
                source.cachedLoader().invoke(request) as LoadResult<*>
            } else {
                val repository = source.repository()
                val params = request.params
                val config = request.config
                repository.load(
                    source.sourceKey,
                    source.sourceType,
                    request.offset,
                    source.sourceFilter,
                    request.limit,
                    params,
                    config
                )
            }
        }
        3 -> {
            val fragment = owner as MnemonicCheckFragment
            MnemonicWellDoneFragment().apply {
                // With isCancelable false, back presses and outside touches do not dismiss the
                // dialog.
                isCancelable = false
                show(fragment.childFragmentManager, "MnemonicWellDoneDialog")
            }
            Unit
        }
        4 -> {
            // The payload must be an ExchangePair or the cast throws; its pairId is always
            // requested with the floating rate type.
            val event = p1 as SelectionEvent
            (owner as ExchangeViewModel).interactor.selectRate(
                (event.payload as ExchangePair).pairId,
                RateType.FLOATING_RATE
            )
        }
        5 -> {
            val fragment = owner as ExchangeFragment
            InfoBottomSheet().show(fragment.childFragmentManager, InfoBottomSheet.TAG)
            Unit
        }
        6 -> {
            val binding = (owner as SearchListFragment).viewBinding!! as SearchListBinding
            val layoutManager = binding.rvItems.layoutManager
            // If the layout manager is null, no scroll happens.
            layoutManager?.scrollToPosition(0)
            Unit
        }
        else -> {
            val fragment = owner as SettingsFragment
            // The view and attachment are checked before the binding is touched, so a call after
            // teardown does nothing.
            if (fragment.view != null && fragment.isAdded) {
                val container = (fragment.viewBinding!! as SettingsBinding).vContainerSupportIdCopied
                ViewUtils.hide(container)
                Unit
            } else {
                Unit
            }
        }
    }
}
