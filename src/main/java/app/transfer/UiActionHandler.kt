/*
 * Picks one of six unrelated behaviours by payload and casts both target and the argument to the
 * types that branch expects. The behaviours are an asset quantity lookup by unit, two Observable
 * wrappers that add a subscribe hook, two passcode view restylings and an error result for a
 * presenter. Each instance serves one behaviour, so a payload paired with the wrong target or
 * input fails with a ClassCastException when invoked.
 */
package app.transfer

import app.telvator.AssetSelectionPresenter
import app.ui.binding2.MainScreenBinding
import app.ui.binding2.SettingsBinding
import app.home.ui.MainPm
import home.MainPmConsumer
import app.stake.StakeState.BalanceModels.AccountBalanceD
import app.pin.PasscodeHost
import app.security.ui.PasscodeUiState
import app.security.ui.SecurityFragment
import sources.AsyncSource
import app.brarenia.model.TaskUtils
import app.ui.effects.ViewUtils
import java.math.BigInteger
import java.util.concurrent.TimeUnit

class UiActionHandler(val target: Any?, val payload: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (payload) {
            0 -> {
                // Quantity of the asset whose unit is given by the target
                val output = o as AccountBalanceD
                // The target is cast to String for each element compared, and a missing unit
                // yields zero instead of null.
                val asset = output.assets.firstOrNull { it.unit == target as String }
                if (asset != null) asset.quantity else BigInteger.ZERO
            }

            1 -> {
                val observable = o as io.reactivex.rxjava3.core.Observable<Any>
                // The AsyncSource hook runs when a downstream observer subscribes. The dispose
                // action is the no-op EMPTY_ACTION, so disposing adds nothing.
                val onSubscribe = AsyncSource.OnSubscribe(target as AsyncSource)
                observable.doOnLifecycle(onSubscribe, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            }

            2 -> {
                val enabled = o as Boolean
                val host = target as PasscodeHost
                // Both branches restyle the same two views from the host's MainScreenBinding: the
                // password field tint and the description text colour. A null binding throws from
                // the !! call.
                if (enabled) {
                    val etPassword = (host.binding!! as MainScreenBinding).passcodeLayout.etPassword
                    ViewUtils.tintWithAttr(2130968947, etPassword)
                    val tvPasscodeDescription = (host.binding!! as MainScreenBinding).passcodeLayout.tvPasscodeDescription
                    ViewUtils.setTextColorAttr(tvPasscodeDescription, 2130968946)
                } else {
                    val etPassword = (host.binding!! as MainScreenBinding).passcodeLayout.etPassword
                    ViewUtils.tintWithAttr(2130969644, etPassword)
                    val tvPasscodeDescription = (host.binding!! as MainScreenBinding).passcodeLayout.tvPasscodeDescription
                    // The disabled look uses the platform's secondary text colour attribute.
                    ViewUtils.setTextColorAttr(tvPasscodeDescription, android.R.attr.textColorSecondary)
                }
                Unit
            }

            3 -> {
                // A null state throws here, before any view is changed.
                val state = (o as PasscodeUiState?)!!
                val fragment = target as SecurityFragment
                val binding = fragment.binding!! as SettingsBinding
                val statusText = binding.tvPasscodeStatus
                // Exactly one text and colour pair is applied, and any state other than Enabled,
                // Disabled or Blocked takes the last branch.
                if (state is PasscodeUiState.Enabled) {
                    statusText.setText(2131952768)
                    val context = fragment.requireContext()
                    statusText.setTextColor(ViewUtils.resolveColor(context, 2130968952))
                } else if (state is PasscodeUiState.Disabled) {
                    statusText.setText(2131952769)
                    val context = fragment.requireContext()
                    statusText.setTextColor(ViewUtils.resolveColor(context, 2130968880))
                } else if (state is PasscodeUiState.Blocked) {
                    statusText.setText(2131952763)
                    val context = fragment.requireContext()
                    statusText.setTextColor(ViewUtils.resolveColor(context, 2130969045))
                } else {
                    (fragment.binding!! as SettingsBinding).tvPasscodeStatus.setText(2131952764)
                    val context = fragment.requireContext()
                    statusText.setTextColor(ViewUtils.resolveColor(context, 2130969046))
                }
                Unit
            }

            4 -> {
                val observable = o as io.reactivex.rxjava3.core.Observable<Any>
                // Debounce drops each emission that is followed by another within 500 ms, so only
                // the last item of a burst goes downstream.
                val timed = observable.debounce(500L, TimeUnit.MILLISECONDS)
                // MainPmConsumer, built around the presenter, runs on subscribe. Dispose is again
                // the no-op action.
                timed.doOnLifecycle(MainPmConsumer(target as MainPm), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            }

            else -> {
                // The throwable is only cast, and the result is built from the presenter's title
                // and column description alone.
                o as Throwable
                val presenter = target as AssetSelectionPresenter
                TaskUtils.errorResult(presenter.title, presenter.columnDescription)
            }
        }
    }
}
