/*
 * Runs one of seven callbacks, chosen by the kind fixed at construction. Each branch casts the
 * target, and usually the argument, to the types it needs, so a mismatched pair fails with
 * ClassCastException. Branch 0 fills a fee detail row from its AdapterScope item and switches the
 * custom-fee views on or off. Branches 1, 4 and the default wrap an upstream Observable in
 * ObservableOperator. Branches 2 and 5 react to a pin error message and a loading flag. Branch 3
 * finds a currency alert's position among the paging entries.
 */
package app.fee

import adapter.AdapterScope
import android.animation.AnimatorSet
import app.alerts.Fee
import app.alerts.edit.PriceAlertFragment
import app.dapp.session.TokenAssetsPresenter
import inbox.model.InboxCurrencyAlertRvModel
import app.inbox.ui.ListEntry
import app.language.LanguageSource
import app.outcome.OutcomeItem
import app.pin.flow.CheckPinFragment
import app.pin.flow.SetTextAnimatorListener
import app.rx.functions.RxConsumers
import app.rx.operators.ObservableOperator
import app.search.SearchSource
import app.ui.binding2.FeeBinding
import app.ui.binding2.ProfileCardBinding
import app.ui.effects.DimensionUtils
import app.ui.effects.ViewUtils
import app.wallet.overview.WalletViewModel2
import io.reactivex.rxjava3.core.Observable

// Callback whose behaviour is selected by [kind]; [target] is the object it acts on.
class BindingFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Returns Unit from the view-updating branches, an ObservableOperator from the stream-wrapping
     * ones, and an Int index or null from branch 3; any kind outside 0 to 5 takes the default
     * branch.
     */
    override fun invoke(p0: Any?): Any? {
        val q1 = target
        when (kind) {
            0 -> {
                val a = q1 as AdapterScope
                val u = a.binding as FeeBinding
                val s = (a.item as OutcomeItem.FeeDetails).title
                u.titleText.setText(s)
                val s1 = a.getString(2131952130)
                u.hintText.setText(s1)
                val a2 = a.getString(2131952134)
                val d = u.descriptionText
                d.setText(a2)
                val c = (a.item as OutcomeItem.FeeDetails).customEnabled
                val b = u.feeValueLayout
                val h = u.divider
                val e = u.feeText
                // With customEnabled the description becomes clickable (ClickHandler kind 0 resets
                // the amount input to "1"), and the divider, value layout and fee text are shown;
                // otherwise the listener is cleared, the divider is gone and the other two are
                // hidden.
                if (c) {
                    val a3 = DimensionUtils.dpToPx(8)
                    ViewUtils.setMargins(d, a3, 0, 0, 14)
                    d.setOnClickListener(ClickHandler(a, 0))
                    ViewUtils.show(h)
                    ViewUtils.show(b)
                    ViewUtils.show(e)
                } else {
                    ViewUtils.setTextColorAttr(d, android.R.attr.textColorSecondary)
                    ViewUtils.setMargins(d, DimensionUtils.dpToPx(0), 0, 0, 14)
                    d.setOnClickListener(null)
                    ViewUtils.gone(h)
                    ViewUtils.hide(b)
                    ViewUtils.hide(e)
                }
                val d2 = (a.item as OutcomeItem.FeeDetails).fee
                // Only Fee.Custom is accepted; any other fee aborts with IllegalArgumentException
                // after the visibility changes above have already been applied.
                if (d2 !is Fee.Custom) {
                    throw IllegalArgumentException()
                }
                e.setText(d2.label())
                // The amount input shows the fee value through its toString, so the input's
                // formatting follows that type.
                val a4 = d2.value().toString()
                u.amountInput.setText(a4)
                return Unit
            }
            1 -> {
                // Branches 1, 4 and the default share one shape: the argument is an upstream
                // Observable, wrapped with a consumer bound to the target plus
                // RxConsumers.emptyAction.
                val upstream = p0 as Observable<*>
                val c = LanguageSource.Selector(q1 as LanguageSource)
                val a = RxConsumers.emptyAction
                val n = ObservableOperator(upstream, c, a)
                return n
            }
            2 -> {
                val s = p0 as String
                val j = q1 as CheckPinFragment
                // The listener carries the message s and is added before start, so it receives
                // this run's callbacks.
                val b_1 = j.pinErrorAnimator.value as AnimatorSet
                val animator = SetTextAnimatorListener(j, s)
                b_1.addListener(animator)
                val b_3 = j.pinErrorAnimator.value as AnimatorSet
                b_3.start()
                return Unit
            }
            3 -> {
                val itemId = p0 as String
                val c = q1 as TokenAssetsPresenter
                val iterator = c.pagingController.entries.iterator()
                var i = 0
                // Position of the first currency alert entry with the given id, or null when absent.
                while (true) {
                    var entry: ListEntry
                    if (iterator.hasNext()) {
                        entry = iterator.next() as ListEntry
                    } else {
                        // When the iterator runs out, -1 marks not-found and is returned as null.
                        // The index counts entries of every type, not only alerts: a match as the
                        // third entry yields 2.
                        i = -1
                        break
                    }
                    if (entry is InboxCurrencyAlertRvModel) {
                        if ((entry as InboxCurrencyAlertRvModel).itemId == itemId) {
                            break
                        }
                    }
                    i++
                }
                return if (i != -1) i else null
            }
            4 -> {
                val upstream = p0 as Observable<*>
                val c = SearchSource.Mapper(q1 as SearchSource)
                val a = RxConsumers.emptyAction
                val n = ObservableOperator(upstream, c, a)
                return n
            }
            5 -> {
                val booleanValue = p0 as Boolean
                val b = q1 as PriceAlertFragment
                // binding must be non-null here, otherwise !! throws NullPointerException.
                val u = b.binding!! as ProfileCardBinding
                val badge = u.badge
                // While loading is true the badge refuses clicks; a later false makes it clickable
                // again.
                badge.setClickable(!booleanValue)
                b.setLoading(booleanValue)
                return Unit
            }
            else -> {
                val upstream = p0 as Observable<*>
                val b = WalletViewModel2.ShowErrorMessageConsumer(q1 as WalletViewModel2)
                val a = RxConsumers.emptyAction
                val n = ObservableOperator(upstream, b, a)
                return n
            }
        }
    }
}
