/*
 * Dispatches one argument to one of eleven behaviours chosen by kind. Each behaviour casts target
 * to the screen or view model it serves, and casts arg to the value it expects. Some branches act
 * on the UI directly: they show a coin selector dialog, toggle a loading button, update a
 * calendar, trim a limit input, copy text or fill an alerts list, and then return Unit. Others
 * wrap an incoming Observable or build a request chain and return that new stream, and branch 7
 * returns a Boolean match. Both fields are read-only, so one dispatcher can be invoked repeatedly.
 */
package app.swap2

import alerts.AlertsFragment
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentCalendarBinding
import app.databinding.FragmentReceiveBinding
import app.databinding.FragmentSetLimitsBinding
import app.databinding.ToastCopiedBinding
import assets.AssetsViewModel
import assets.domain.AssetsRefreshAction
import app.assets.AssetItem
import calendar.CalendarFragment
import calendar.model.CalendarData
import callbacks.IndexedCallback
import callbacks.IndexedConsumer
import common.presence.Presence
import common.ui.PostedRunnable
import common.ui.copyToClipboard
import common.ui.hide
import common.ui.show
import common.ui.showCustomToast
import exchange.ExchangeSubscribeConsumer
import exchange.ExchangeViewModel
import functions.IndexedBiFunction
import handlers.IndexedHandler
import history.HistoryViewModel
import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import java.time.YearMonth
import loading.LoadingButtonFragment
import loading.databinding.FragmentLoadingButtonBinding
import portfolio.PortfolioViewModel
import receive.ReceiveFragment
import rx.completion.TerminateObservable
import app.rx.functions.RxFunctions
import app.rx.observable.LifecycleObservable
import rx.schedulers.observeOnMain
import rx.schedulers.subscribeOnIo
import rx.singles.ErrorHookSingle
import rx.singles.FinallySingle
import rx.singles.MappedSingle
import rx.singles.SubscribeHookSingle
import rx.singles.SuccessHookSingle
import search.SearchEntry
import selector.dialog.CoinSelectorDialog
import selector.model.SelectorType
import settings.limits.SetLimitsFragment

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object the
 * selected branch works on.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Runs the branch for kind, and any kind outside 0 to 9 falls to the history branch. Every
     * branch uses `as` casts, so a target or arg of the wrong type throws ClassCastException
     * instead of being skipped. Kind, target and argument must therefore always be paired
     * consistently.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Fetched on every call but passed on only by the three LifecycleObservable branches: 1, 8
        // and the default.
        val emptyAction = RxFunctions.EMPTY_ACTION
        val receiver = target
        return when (kind) {
            // Opens the coin selector for the chosen selector type. The type travels in the
            // dialog's arguments under "args_show_selector_type", and the dialog is attached to
            // the parent fragment manager rather than the swap fragment's own.
            0 -> {
                val type = arg as SelectorType
                val fragment = receiver as SwapFragment
                val dialog = CoinSelectorDialog()
                val bundle = Bundle()
                bundle.putParcelable("args_show_selector_type", type)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager, "CoinSelectorDialog")
                Unit
            }
            // Returns a new LifecycleObservable around the given stream, with an
            // ExchangeSubscribeConsumer bound to the exchange view model. The source itself is not
            // subscribed here.
            1 -> {
                val source = arg as Observable<Any?>
                val consumer = ExchangeSubscribeConsumer(receiver as ExchangeViewModel)
                LifecycleObservable(source, consumer, emptyAction)
            }
            // True shows the progress indicator and blanks the button label so only the indicator
            // is visible. False hides it and restores the label from a string resource. The
            // binding!! calls throw if the fragment's binding is null.
            2 -> {
                val loading = arg as Boolean
                val fragment = receiver as LoadingButtonFragment
                if (loading) {
                    val progress = (fragment.binding!! as FragmentLoadingButtonBinding).pbProgress
                    progress.show()
                    (fragment.binding!! as FragmentLoadingButtonBinding).btnAction.text = ""
                } else {
                    val progress = (fragment.binding!! as FragmentLoadingButtonBinding).pbProgress
                    progress.hide()
                    val binding = fragment.binding!! as FragmentLoadingButtonBinding
                    val string = fragment.getString(2131951645)
                    binding.btnAction.text = string
                }
                Unit
            }
            // Stores the new data on the fragment before adjusting the list. The end-of-list test
            // needs a non-null adapter and the last completely visible position equal to itemCount
            // - 1. For example, with 24 items and position 23 fully visible, it scrolls to today's
            // month.
            3 -> {
                val calendarData = arg as CalendarData
                val fragment = receiver as CalendarFragment
                fragment.calendarData = calendarData
                if (calendarData.isLoaded) {
                    fragment.requireView().post(PostedRunnable(fragment, 1))
                    val manager = (fragment.binding!! as FragmentCalendarBinding)
                        .calendarView.layoutManager as LinearLayoutManager
                    val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                    val adapter = (fragment.binding!! as FragmentCalendarBinding).calendarView.adapter
                    if (adapter != null && lastVisible == adapter.itemCount - 1) {
                        // Scrolled to the end: jump back to the current month
                        val binding = fragment.binding!! as FragmentCalendarBinding
                        val date = LocalDate.now()
                        val month = YearMonth.of(date.year, date.month)
                        binding.calendarView.scrollToMonth(month)
                    } else {
                        // When loaded data is not scrolled to the end, the bottom padding is set
                        // to 0 and the other three sides are kept.
                        val view = (fragment.binding!! as FragmentCalendarBinding).calendarView
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                    }
                } else {
                    // Data that is not yet loaded gets the same zero bottom padding.
                    val view = (fragment.binding!! as FragmentCalendarBinding).calendarView
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                }
                (fragment.binding!! as FragmentCalendarBinding).calendarView.notifyCalendarChanged()
                Unit
            }
            // Saves the asset's visibility: a hidden item is sent as Presence.Absent, and a
            // visible one as Presence.Present with its amount. The repository request is wrapped
            // in turn by MappedSingle, the success, error and subscribe hooks, and a FinallySingle
            // holding AssetsRefreshAction. The result is passed through subscribeOnIo and then
            // observeOnMain, and is returned without being subscribed.
            4 -> {
                val model = arg as AssetItem
                val interactor = (receiver as AssetsViewModel).interactor
                val presence = if (model.isHidden) Presence.Absent else Presence.Present(model.amount)
                val request = interactor.repository.update(model.id, presence)
                val mapped = MappedSingle(request, IndexedBiFunction(2, interactor, model))
                val withSuccess = SuccessHookSingle(mapped, IndexedConsumer(interactor, 13))
                val withError = ErrorHookSingle(withSuccess, IndexedCallback(interactor, 11))
                val withSubscribe = SubscribeHookSingle(withError, IndexedHandler(interactor, 12))
                val refresh = AssetsRefreshAction(interactor)
                observeOnMain(subscribeOnIo(FinallySingle(withSubscribe, refresh)))
                    .i(AssetsViewModel.ResultMapper)
            }
            5 -> {
                val input = arg as String
                // Keeps at most two digits after the decimal point
                val parts = input.split(".")
                val fraction = parts.getOrNull(1)
                val formatted = if (fraction != null) {
                    String.format("%s.%s", parts[0], fraction.take(2))
                } else {
                    input
                }
                // changed is true when the input was already in final form, and the block below
                // runs only when trimming altered it.
                val changed = input == formatted
                val fragment = receiver as SetLimitsFragment
                // Writes the trimmed text back, moves the cursor to its end and passes it to
                // limitValue. Feeding "12.34" back through this branch formats to the same string,
                // so a repeat call makes no further rewrite.
                if (!changed) {
                    (fragment.binding!! as FragmentSetLimitsBinding).etLimit.setText(formatted)
                    (fragment.binding!! as FragmentSetLimitsBinding).etLimit.setSelection(formatted.length)
                    (fragment.requireViewModel() as SetLimitsViewModel).limitValue.k(formatted)
                }
                // An empty or whitespace-only value disables the save button.
                val enabled = !formatted.isBlank()
                (fragment.binding!! as FragmentSetLimitsBinding).btnSave.isEnabled = enabled
                Unit
            }
            // Nothing is shown when copyToClipboard returns false. The toast offset adds a
            // dimension resource to the actions panel's height and bottom margin, with the margin
            // taken as 0 when the layout params carry none. For example, height 120 px and margin
            // 16 px give 136 px plus that dimension.
            6 -> {
                val text = arg as String
                val fragment = receiver as ReceiveFragment
                val context = fragment.requireContext()
                if (context.copyToClipboard(text)) {
                    val toastBinding = ToastCopiedBinding.inflate(fragment.layoutInflater)
                    val string = fragment.getString(2131952302)
                    toastBinding.tvMessage.text = string
                    val height = (fragment.binding!! as FragmentReceiveBinding).layoutActions.height
                    val layoutParams = (fragment.binding!! as FragmentReceiveBinding).layoutActions.layoutParams
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    // Show the toast just above the actions panel
                    val offset = height + (params?.bottomMargin ?: 0)
                    val toastContext = fragment.requireContext()
                    val root = toastBinding.root
                    toastContext.showCustomToast(
                        root,
                        fragment.resources.getDimensionPixelOffset(2131165191) + offset
                    )
                }
                Unit
            }
            // Returns true only when the entry's first key equals the target string. An entry with
            // no keys gives null and so returns false.
            7 -> {
                val entry = arg as SearchEntry
                entry.keys.firstOrNull() == receiver as String
            }
            // Like branch 1 but bound to the portfolio view model, with the LifecycleObservable
            // wrapped again in a TerminateObservable that carries OnTerminateAction. The outer
            // stream is returned.
            8 -> {
                val source = arg as Observable<Any?>
                val viewModel = receiver as PortfolioViewModel
                val onSubscribe = PortfolioViewModel.OnSubscribeConsumer(viewModel)
                val lifecycle = LifecycleObservable(source, onSubscribe, emptyAction)
                val onTerminate = PortfolioViewModel.OnTerminateAction(viewModel)
                TerminateObservable(lifecycle, onTerminate)
            }
            // Hands the list to the alerts adapter as is, without checking element types here.
            9 -> {
                val items = arg as List<*>
                (receiver as AlertsFragment).adapter.setItems(items)
                Unit
            }
            else -> {
                // Default for every other kind: it wraps the stream in a LifecycleObservable with
                // the history view model's subscribe consumer and returns it.
                val source = arg as Observable<Any?>
                val consumer = HistoryViewModel.OnSubscribeConsumer(receiver as HistoryViewModel)
                LifecycleObservable(source, consumer, emptyAction)
            }
        }
    }
}
