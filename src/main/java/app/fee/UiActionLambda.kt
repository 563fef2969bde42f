/*
 * Runs one of several unrelated UI callbacks chosen by an integer id, so one function object can
 * serve many screens. Each branch casts the stored target, and often the incoming value, to the
 * types that branch expects, so a wrong target for an id throws ClassCastException when the
 * callback runs. Branches that wrap an Observable return the wrapped stream, and the filter branch
 * returns a new list. Branch 9 passes its input through, and the rest return Unit.
 */
package app.fee

import app.about.ui.AboutAdapter
import app.assetdetail.AssetDetailViewModel
import app.brarenia.MarketBrareNiaDataModel
import app.disconnect.DisconnectPresenter
import app.events2.ScreenEvent
import app.exchange.binding.ExchangeBinding
import app.exchange3.ExchangeFragment
import app.info.InfoFragment
import app.settings.limits.SetLimitsDialogFactory
import app.logging.ErrorReporter
import app.pin.AmountViewModel
import app.ui.binding.BaseFragment
import app.send2.SendFragment
import app.settings.limits.LimitsArgs
import app.settings2.SettingsFragment
import app.swap.ChangellyFragment
import base.BasePresenter
import app.ui.binding2.AdaBinding
import app.ui.binding2.SendBinding
import app.ui.binding2.SettingsBinding
import app.ui.effects.DimensionUtils
import app.ui.effects.ViewUtils
import app.ui.floatingdetails.FloatingDetailsFragment
import app.ui.util.UiHelper
import io.noone.androidwallet.R
import app.settings.limits.SetLimitsDialog
import io.reactivex.rxjava3.core.Observable

// Single callback class shared by several screens; [id] selects which callback runs on [target].
class UiActionLambda(@JvmField val target: Any, @JvmField val id: Int) : (Any?) -> Any? {
    /**
     * The value's type depends on id: a query String for 1, an Observable for 2, 5 and 6,
     * LimitsArgs for 4, an error model for 7, a FragmentTransaction for 9, a Boolean for 10 and a
     * List for the fallback branch; ids 0, 3, 8 and 11 ignore it.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                (target as FeeScreenFragment).run {
                    // binding!! throws once the view binding is cleared, so this branch, like the
                    // others that read binding, must run while the fragment's view exists.
                    val v = (this.binding!!) as AdaBinding
                    ViewUtils.fadeIn(v.contentContainer, 0, 0, DimensionUtils.dpToPx(140), 7)
                    // Hides the overlay after starting the content fade-in; UiStateLambda branch 0
                    // does the reverse with a 200 dp offset instead of 140.
                    ViewUtils.hide(((this.binding!!) as AdaBinding).overlayView)
                }
                return Unit
            }
            1 -> {
                val query: String = value as String
                // Keeps markets whose symbol, name or asset name starts with the query, ignoring
                // case; a null asset or asset name counts as no match. Example: "bt" keeps symbol
                // "BTC" but not "WBTC", and an empty query keeps every item.
                return (target as List<MarketBrareNiaDataModel>).filter { it.marketViewModel.symbol.startsWith(query, true) || it.marketViewModel.name.startsWith(query, true) || (it.asset.asset?.name?.startsWith(query, true) ?: false) }
            }
            2 -> {
                // doOnSubscribe leaves the stream's items unchanged and only runs the view model's
                // consumer when the returned stream is subscribed.
                return (value as Observable<Any?>).doOnSubscribe(AssetDetailViewModel.ActionConsumer(target as AssetDetailViewModel))
            }
            3 -> {
                // The child fragment manager nests the dialog inside the floating-details
                // fragment; each call adds a new dialog instance.
                ChangellyFragment().show((target as FloatingDetailsFragment).childFragmentManager, "ChangellyFloatingProcessingDialog")
                return Unit
            }
            4 -> {
                val args = value as LimitsArgs
                SetLimitsDialogFactory.newInstance(args).show((target as SetLimitsDialog).childFragmentManager, "SetLimitsScreen")
                return Unit
            }
            5 -> {
                return (value as Observable<Any?>).doOnSubscribe(BaseFragment.ToggleEnabledConsumer(target as BaseFragment))
            }
            6 -> {
                return (value as Observable<Any?>).doOnSubscribe(AmountViewModel.ActionConsumer(target as AmountViewModel))
            }
            7 -> {
                // The error is reported first, then the same throwable is posted as a
                // SessionDelete error, and the screen is closed in every case, so the user leaves
                // the screen even when the disconnect failed.
                val throwable: Throwable = (value as com.reown.walletkit.client.Wallet.Model.Error).throwable
                ErrorReporter.report(throwable)
                val presenter = target as DisconnectPresenter
                presenter.eventBus.post(com.reown.walletkit.client.Wallet.Model.SessionDelete.Error(throwable))
                BasePresenter.close(presenter.screen)
                return Unit
            }
            8 -> {
                ((target as ExchangeFragment).binding!! as ExchangeBinding).inputField.requestFocus()
                return Unit
            }
            9 -> {
                val host = value as androidx.fragment.app.FragmentTransaction
                // Hides the keyboard only for a confirmed request, then returns the same
                // transaction so the caller can keep chaining it.
                if ((target as ScreenEvent.AddHashRequest).confirmed) {
                    UiHelper.hideKeyboard(host)
                }
                return host
            }
            10 -> {
                val loading = value as Boolean
                (target as SendFragment).run {
                    // While loading, the next button stops taking clicks, turns divider-grey and
                    // the progress bar shows; otherwise the accent colour returns and the bar is
                    // set gone, not just hidden.
                    if (loading) {
                        ((this.binding!!) as SendBinding).btNext.isClickable = false
                        ((this.binding!!) as SendBinding).btNext.setTextColor(requireContext().getColor(R.color.divider))
                        ViewUtils.show(((this.binding!!) as SendBinding).pbProgress)
                    } else {
                        ((this.binding!!) as SendBinding).btNext.isClickable = true
                        ViewUtils.applyAttrColor(((this.binding!!) as SendBinding).btNext, R.attr.colorAccent)
                        ViewUtils.gone(((this.binding!!) as SendBinding).pbProgress)
                    }
                }
                return Unit
            }
            11 -> {
                (target as SettingsFragment).run {
                    // Makes the copied notice visible but fully transparent, so a later step can
                    // raise its alpha; UiStateLambda's fallback branch schedules that step.
                    ViewUtils.show(((this.binding!!) as SettingsBinding).vContainerSupportIdCopied)
                    ((this.binding!!) as SettingsBinding).vContainerSupportIdCopied.alpha = 0f
                }
                return Unit
            }
            else -> {
                ((target as InfoFragment).adapter.value as AboutAdapter).submit(value as List<Any?>)
                // Reached by every id outside 0 to 11, which submits the given list to the info
                // screen's about adapter.
                return Unit
            }
        }
    }
}
