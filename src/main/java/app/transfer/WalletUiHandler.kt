/*
 * Gathers many unrelated callbacks into one Mapper. The kind fixed at construction selects a
 * branch; target is cast to the object that branch acts on, and the incoming value o is cast to
 * what that branch expects. A few branches return a value, such as an asset amount or a new
 * ObservableOperator, while the rest change views reached through the target's binding. A
 * mismatched kind, target or value fails with ClassCastException when invoke runs. The handler
 * keeps no state itself; the tab branch records its state in the fragment's walletLabel.
 */
package app.transfer

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import io.noone.androidwallet.ui.wallet_details.wallet.WalletScreen
import java.math.BigInteger
import adapter.AdapterScope
import app.callback.Mapper
import app.changelly.ui.SwitchConsumer
import common.EventWrapper
import app.fee.FeeScreenFragment
import app.fee.FeeViewModel
import app.fee.FeeErrorObserver
import app.fee.GasLimitWatcher
import app.fee.GasPriceWatcher
import app.fee.MaxFeeWatcher
import app.fee.PriorityFeeWatcher
import app.fee.FeeFieldClickListener
import app.ui.effects.ViewUtils
import presentation.Observables
import app.ui.binding2.FeeBinding
import app.ui.binding2.RefreshBinding
import app.ui.binding2.ConfirmBinding
import app.ui.binding2.WalletDetailsBinding
import app.ui.binding2.PullRefreshBinding
import app.ui.binding2.HistoryBinding
import app.walletdetails.WalletDetailsPagerFragment
import app.walletinfo.WalletInfo
import ui.text.TextGradientApplier
import app.web.WebViewFragment
import app.web.WebViewBinding
import app.list.HistoryFragment
import app.list2.ItemAdapter
import app.list2.ItemsFragment
import app.home.ui.MainPm
import app.home.ui.OpenSettingsClickObserver
import app.home.ui.MainFeedFragment
import app.send2.AmountSendPresenter
import app.settings.limits.SetLimitsDialog
import app.settings.limits.SetLimitsParams
import app.statistics.StatisticsFragment
import deleteaccount.DeleteAccountFragment
import app.wallet.overview.WalletSettingsFragment
import app.wallet.label.WalletLabel
import app.ui.dialog.DismissibleDialog
import app.rx.operators.ObservableOperator
import app.rx.functions.RxConsumers
import app.stake.StakeState
import resources.ResourcesViewModel

class WalletUiHandler(val target: Any?, val kind: Int) : Mapper {
    override fun invoke(o: Any?): Any? = when (kind) {
        // Target is the asset name to look up. For example, target "lovelace" returns that asset's
        // amount from an AccountBalance, or ZERO when no asset matches.
        0 -> {
            val balance = o as StakeState.BalanceModels.AccountBalance
            val name = target as String
            balance.assets.firstOrNull { it.name == name }?.amount ?: BigInteger.ZERO
        }
        // Returns a new ObservableOperator built from o, a StateConsumer bound to the target
        // ResourcesViewModel, and the empty consumer.
        1 -> ObservableOperator(o as io.reactivex.rxjava3.core.Observable, ResourcesViewModel.StateConsumer(target as ResourcesViewModel), RxConsumers.emptyConsumer)
        // Wires the fee form for one adapter holder. The error observer, the four field watchers
        // and the root click listener are each built with both the holder and the fee fragment.
        2 -> {
            val holder = o as AdapterScope
            holder.onBind(SwitchConsumer(holder, 1))
            val fragment = target as FeeScreenFragment
            Observables.subscribe((fragment.viewModel as FeeViewModel).errorSubject, FeeErrorObserver(holder, fragment))
            val binding = holder.binding as FeeBinding
            binding.gasLimit.addTextChangedListener(GasLimitWatcher(holder, fragment))
            ViewUtils.attachWatcher(binding.gasPrice, GasPriceWatcher(1, holder, fragment))
            ViewUtils.attachWatcher(binding.maxFee, MaxFeeWatcher(holder, fragment))
            ViewUtils.attachWatcher(binding.priorityFee, PriorityFeeWatcher(holder, fragment))
            binding.root.setOnClickListener(FeeFieldClickListener(holder, fragment, 0))
        }
        // Title is always set. The badge, when present, becomes the marker's text and the marker
        // is shown; otherwise the marker is hidden.
        3 -> {
            val info = o as WalletInfo
            val frag = target as WalletDetailsPagerFragment
            val binding = frag.binding as WalletDetailsBinding
            binding.walletInfo.title.text = info.title
            val badge = info.badge
            if (badge != null) {
                val marker = (frag.binding as WalletDetailsBinding).walletInfo.marker
                ViewUtils.show(marker)
                (frag.binding as WalletDetailsBinding).walletInfo.marker.setText(badge)
            } else {
                ViewUtils.hide((frag.binding as WalletDetailsBinding).walletInfo.marker)
            }
            // The gradient is applied whenever it is non-null, even if the marker was just hidden
            // because the badge was null.
            val app = info.gradient
            if (app != null) {
                val marker = (frag.binding as WalletDetailsBinding).walletInfo.marker
                TextGradientApplier.applyTextGradient(marker, app)
            }
        }
        // Any Unit event stops the wallet screen's refresh indicator; the value is only cast,
        // never read.
        4 -> {
            val any = o as Unit
            val binding = (target as WalletScreen).binding as PullRefreshBinding
            binding.swipeRefresh.isRefreshing = false
        }
        // The boolean is copied straight into the history refresh state: true shows the indicator,
        // false hides it.
        5 -> {
            val enabled = o as Boolean
            val binding = (target as HistoryFragment).binding as HistoryBinding
            binding.swipeRefresh.isRefreshing = enabled
        }
        // The canGoForward check turns the event into a no-op when there is no forward history.
        6 -> {
            val unit = o as Unit
            val frag = target as WebViewFragment
            val binding = frag.binding as WebViewBinding
            if (binding.webView.canGoForward()) {
                (frag.binding as WebViewBinding).webView.goForward()
            }
        }
        // The adapter is read through adapter.value on every event, not cached by this handler.
        7 -> {
            val list = o as List<*>
            val adapter = (target as ItemsFragment).adapter.value as ItemAdapter
            adapter.submitList(list)
        }
        8 -> ObservableOperator(o as io.reactivex.rxjava3.core.Observable, OpenSettingsClickObserver(target as MainPm), RxConsumers.emptyConsumer)
        // Restyles the feed header by scroll state. The two colour IDs given to setBlur swap order
        // between the branches. The title and all four icons share one resolved colour whose ID
        // differs per branch.
        9 -> {
            val isScrolled = o as Boolean
            val fragment = target as MainFeedFragment
            if (isScrolled) {
                (fragment.binding as RefreshBinding).blur.e.d(true)
                val blur = (fragment.binding as RefreshBinding).blur
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the event arrives.
                val context1 = fragment.requireContext()
                val color = ViewUtils.resolveColor(context1, 2130969463)
                val context2 = fragment.requireContext()
                ViewUtils.setBlur(blur, color, ViewUtils.resolveColor(context2, 2130969462))
                val context3 = fragment.requireContext()
                val iconColor = ViewUtils.resolveColor(context3, 2130969468)
                (fragment.binding as RefreshBinding).title.setTextColor(iconColor)
                val icon = (fragment.binding as RefreshBinding).iconOne
                ViewUtils.tintIcon(icon, iconColor)
                val icon2 = (fragment.binding as RefreshBinding).iconTwo
                ViewUtils.tintIcon(icon2, iconColor)
                val icon3 = (fragment.binding as RefreshBinding).iconThree
                ViewUtils.tintIcon(icon3, iconColor)
                val icon4 = (fragment.binding as RefreshBinding).iconFour
                ViewUtils.tintIcon(icon4, iconColor)
            } else {
                (fragment.binding as RefreshBinding).blur.e.d(false)
                val blur2 = (fragment.binding as RefreshBinding).blur
                val context4 = fragment.requireContext()
                val color2 = ViewUtils.resolveColor(context4, 2130969462)
                val context5 = fragment.requireContext()
                ViewUtils.setBlur(blur2, color2, ViewUtils.resolveColor(context5, 2130969463))
                val context6 = fragment.requireContext()
                val iconColor2 = ViewUtils.resolveColor(context6, 2130969469)
                (fragment.binding as RefreshBinding).title.setTextColor(iconColor2)
                val icon5 = (fragment.binding as RefreshBinding).iconOne
                ViewUtils.tintIcon(icon5, iconColor2)
                val icon6 = (fragment.binding as RefreshBinding).iconTwo
                ViewUtils.tintIcon(icon6, iconColor2)
                val icon7 = (fragment.binding as RefreshBinding).iconThree
                ViewUtils.tintIcon(icon7, iconColor2)
                val icon8 = (fragment.binding as RefreshBinding).iconFour
                ViewUtils.tintIcon(icon8, iconColor2)
            }
        }
        // Returns an ObservableOperator pairing o with the presenter's BalanceConsumer and the
        // empty consumer.
        10 -> {
            val source = o as io.reactivex.rxjava3.core.Observable
            ObservableOperator(source, AmountSendPresenter.BalanceConsumer(target as AmountSendPresenter), RxConsumers.emptyConsumer)
        }
        // Each event creates a new dialog from the params and shows it in the child fragment
        // manager under the tag "SetLimitsScreen".
        11 -> {
            val params = o as SetLimitsParams
            val fragment = target as StatisticsFragment
            SetLimitsDialog.SetLimitsDialogFactory.newInstance(params).show(fragment.childFragmentManager, "SetLimitsScreen")
        }
        // Shifts the tooltip horizontally relative to its anchor, then shows or hides it according
        // to the boolean.
        12 -> {
            val visible = o as Boolean
            val screen = target as DeleteAccountFragment
            val anchor = (screen.binding as ConfirmBinding).anchorLayout.anchorView
            val x = anchor.x
            val dp = ViewUtils.dpToPx(108)
            // The left margin is the anchor's x truncated to an int, minus dpToPx(108). For
            // example, x = 400.7 and dpToPx(108) = 324 give 400 - 324 = 76. An anchor nearer the
            // left edge gives a negative margin.
            val margin = x.toInt() - dp
            val tooltip = (screen.binding as ConfirmBinding).tooltip
            ViewUtils.setTooltipMargins(tooltip, margin, 0, 0, 0)
            val tooltip2 = (screen.binding as ConfirmBinding).tooltip
            ViewUtils.setTooltipVisible(tooltip2, visible)
        }
        13 -> {
            val any = o as Unit
            (target as DismissibleDialog).dismiss()
        }
        else -> {
            // A present wallet id adds one extra tab at position 1, and an absent one removes it.
            // The fragment's walletLabel records whether that tab exists, so repeated events of
            // the same kind change nothing.
            val walletId = o as EventWrapper<*>
            val fragment = target as WalletSettingsFragment
            if (walletId.isPresent) {
                if (fragment.walletLabel == null) {
                    // The wrapped value must be a non-null String; otherwise !! throws
                    // NullPointerException or the cast throws ClassCastException.
                    val id = walletId.value!! as String
                    val label = WalletLabel(id)
                    fragment.walletLabel = label
                    val tabs = (fragment.binding as WalletDetailsBinding).tabs
                    // Inserts a tab at position 1 whose id is derived from the label
                    val tab = tabs.i()
                    // The hash of label.tabKey() is stored on the tab and, when tab.f is non-null,
                    // also used as its view id, so both carry the same number.
                    val tabId = label.tabKey().hashCode()
                    tab.g = tabId
                    val tabView = tab.f
                    if (tabView != null) {
                        tabView.id = tabId
                    }
                    tab.a()
                    tab.f.findViewById<TextView>(2131363141).text = fragment.requireContext().getString(2131952518)
                    val view = tab.f.findViewById<View>(2131363284)
                    ViewUtils.makeInvisible(view)
                    tabs.b(tab, 1, tabs.q.isEmpty())
                }
            } else if (fragment.walletLabel != null) {
                fragment.walletLabel = null
                val tabs = (fragment.binding as WalletDetailsBinding).tabs
                val selected = tabs.s
                // Records c of the selected tab before removal, or 0 when nothing is selected. A
                // value of 1 triggers reselection below.
                val selectedPosition = if (selected != null) selected.c else 0
                // Removes the tab at position 1, recycles it and renumbers the remaining tabs
                tabs.k(1)
                val tabList = tabs.q
                // removeAt(1) throws IndexOutOfBoundsException when q holds fewer than two tabs.
                // The removed tab's fields are cleared before it is passed to TabLayout.Q0.b.
                val removed = tabList.removeAt(1)
                var newIndicatorPosition = -1
                if (removed != null) {
                    removed.e = null
                    removed.f = null
                    removed.a = null
                    removed.g = -1
                    removed.b = null
                    removed.c = -1
                    removed.d = null
                    TabLayout.Q0.b(removed)
                }
                // Renumbers c for the tabs from index 1 onward and moves e_4 to the new index of
                // the tab whose old c matched it. For example, tabs with c 0,1,2,3 lose index 1,
                // the later two become 1 and 2, and an e_4 of 3 becomes 2.
                val size = tabList.size
                for (index in 1 until size) {
                    if (tabList[index].c == tabs.e_4) {
                        newIndicatorPosition = index
                    }
                    tabList[index].c = index
                }
                tabs.e_4 = newIndicatorPosition
                // If the removed tab was the selected one, the first remaining tab, or null when
                // none remain, is passed to tabs.l with true.
                if (selectedPosition == 1) {
                    var next: TabLayout.f_2? = null
                    if (!tabList.isEmpty()) {
                        next = tabList[Math.max(0, 0)]
                    }
                    tabs.l(next, true)
                }
            }
            Unit
        }
    }
}
