/*
 * Turns one-argument callbacks into a single function object: the constructor fixes a receiver and
 * a case number, and each `invoke` casts both the receiver and the argument to the types that case
 * expects. Cases fall into two groups. Most act on views, navigation or analytics and return
 * `Unit`. Cases 5, 7, 9, 11, 12 and every unmatched number instead return a transformed
 * `Observable` or a filtered list. A wrong receiver or argument type for the chosen case fails
 * with `ClassCastException` at the first cast.
 */
package app.market

import app.bottomnav.ActionAdapter
import app.send2.AmountSendPresenter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Build
import androidx.fragment.app.DialogFragment
import base.BasePresenter
import bridge.ChainChangedEvent
import web3.EventBridge
import bridge.WebEvent
import app.exchange.BitcoinLikeConfigurationFragment
import app.pin.flow.CheckPinFragment
import app.pin.flow.LogoutButtonVisibilityModel
import obtaria.EventEmitter
import obtaria.WebEventHandler
import deleteaccount.DeleteAccountFragment
import app.transfer.EventDispatcher
import extensions.withArgs
import formatting.formatCrypto
import formatting.formatFiat
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import app.home.ui.MainFragment
import app.alerts.AnalyticsEvent
import app.alerts.LockOption
import navigation.TabNavigator
import app.pin.PasscodeHost
import permissions.PermissionState
import presentation.accept
import results.ResultEvent
import send.SendState
import app.walletconnect.sessionrequest.SessionRequestPresenter
import tabs.TabEvent
import viewutils.fadeAnimator
import viewutils.hide
import viewutils.pulseAnimator
import viewutils.show
import app.walletconnect.ui.WalletConnectSessionsViewModel
import app.walletdetails.WalletDetailsPagerFragment
import app.wallet.overview.WalletSettingsFragment
import ui.elneren.send.WpConfirmFragment
import java.util.Locale

/**
 * Runs the callback selected by [caseId] against [receiver].
 */
internal class ActionHandler(private val receiver: Any, private val caseId: Int) : (Any?) -> Any {

    /**
     * The return type is `Any` because branches return `Unit`, an `Observable` or a `List`, so
     * callers must know which case they built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any {
        return when (caseId) {
            0 -> {
                // Lowercasing with `Locale.ROOT` keeps the asset value stable on every device
                // locale, e.g. "BTC" always becomes "btc".
                val ticker = obj as String
                val analytics = (receiver as HomeViewModel).analytics
                val event = AnalyticsEvent(
                    "market_click_currency",
                    mutableMapOf("asset" to ticker.lowercase(Locale.ROOT))
                )
                analytics.service.tracker.track(event)
                Unit
            }
            1 -> {
                val ordinal = (obj as TabEvent).ordinal
                val navigator = receiver as TabNavigator
                // Tab ordinals 0, 1 and 2 map to the three tabs in order; any further ordinal
                // throws instead of being ignored.
                when (ordinal) {
                    0 -> navigator.selectFirstTab()
                    1 -> navigator.selectSecondTab()
                    2 -> navigator.selectThirdTab()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                val walletId = obj as String
                // Cases 2 and 14 differ only in the hosting fragment; using its
                // `childFragmentManager` ties the dialog's lifetime to that fragment, and the
                // wallet id travels under the "args_wallet_id" key.
                val dialog: DialogFragment = BitcoinLikeConfigurationFragment()
                dialog.withArgs("args_wallet_id" to walletId)
                dialog.show(
                    (receiver as WalletDetailsPagerFragment).childFragmentManager,
                    "BtcWalletConfigurationDialog"
                )
                Unit
            }
            3 -> {
                val visibilityModel = obj as LogoutButtonVisibilityModel
                val ordinal = visibilityModel.mode.ordinal
                val fragment = receiver as CheckPinFragment
                // Only modes 0, 6 and 7 offer a logout control at all.
                if (ordinal != 0 && ordinal != 6 && ordinal != 7) {
                    fragment.binding.header.tvLogout.hide()
                    fragment.binding.btLogout.hide()
                } else if (visibilityModel.lockOption == LockOption.PASS) {
                    fragment.binding.btLogout.show()
                    fragment.binding.header.tvLogout.hide()
                } else {
                    fragment.binding.header.tvLogout.show()
                    fragment.binding.btLogout.hide()
                }
                Unit
            }
            4 -> {
                (receiver as PasscodeHost).binding.tvPasscodeOption.hide()
                Unit
            }
            // RxJava's `doOnLifecycle` calls the given consumer with the `Disposable` on each
            // subscription; `EMPTY_ACTION` makes disposal do nothing extra. Cases 7, 9 and the
            // fallback branch follow the same pattern with other consumers.
            5 -> (obj as Observable<Any>).doOnLifecycle(ActionAdapter(receiver as SessionRequestPresenter, 9), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            6 -> {
                val event = obj as WebEvent
                val bridge = receiver as EventBridge
                // The handler is registered before any chain notice is emitted, so a
                // `ChainChangedEvent` is both handled and reported as "chainChanged" with its
                // chain id.
                event.register(WebEventHandler(event, bridge))
                if (event is ChainChangedEvent) {
                    EventEmitter(bridge).invoke("chainChanged", event.chain.chainId)
                }
                Unit
            }
            7 -> (obj as Observable<Any>).doOnLifecycle(WalletConnectSessionsViewModel.SessionUpdateConsumer(receiver as WalletConnectSessionsViewModel), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            8 -> {
                val fragment = receiver as MainFragment
                // `POST_NOTIFICATIONS` is a runtime permission only from API 33; on older versions
                // no prompt exists, so `GRANTED` is pushed straight to the presenter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    fragment.presenter.notificationPermissionSubject accept PermissionState.GRANTED
                }
                Unit
            }
            9 -> (obj as Observable<Any>).doOnLifecycle(EventDispatcher(receiver as app.home.ui.MainPm, 11), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            10 -> {
                val fragment = receiver as WpConfirmFragment
                val binding = fragment.binding
                // Removing the click listener first keeps a second tap from restarting the confirm
                // sequence.
                binding.confirmPanel.button.setOnClickListener(null)
                // A running fade from an earlier call is cancelled before its reference is
                // replaced, so two sets never animate the same views.
                fragment.fadeInAnimator?.cancel()
                val animatorSet = AnimatorSet()
                val animators = arrayOf<Animator>(
                    binding.confirmPanel.root.fadeAnimator(toAlpha = 0.4f),
                    binding.subtitleText.fadeAnimator(toAlpha = 0.0f),
                    binding.titleText.fadeAnimator(toAlpha = 1.0f),
                    binding.titleText.pulseAnimator(),
                    binding.animationView.pulseAnimator()
                )
                // All five animators share one 250 ms run: the panel dims to 0.4 alpha, the
                // subtitle fades out, and the title fades in while it and the animation view
                // pulse.
                animatorSet.playTogether(*animators)
                animatorSet.duration = 250
                fragment.fadeInAnimator = animatorSet
                animatorSet.start()
                binding.animationView.show()
                binding.animationView.playAnimation()
                binding.confirmPanel.initialText.hide()
                binding.confirmPanel.finalText.show()
                Unit
            }
            // `switchMapSingle` drops the pending inner `Single` whenever a new item arrives, so
            // only the latest emission's result reaches downstream.
            11 -> (obj as Observable<Any>).switchMapSingle(AmountSendPresenter.WalletSourceMapper(receiver as AmountSendPresenter))
            12 -> {
                val query = obj as String
                (receiver as List<ResultEvent>).filter {
                    // Matching is case-insensitive over name, symbol and full name, so "eth" keeps
                    // an asset whose symbol is "ETH"; an empty query keeps every item.
                    it.asset.name.contains(query, true) ||
                        it.asset.symbol.contains(query, true) ||
                        it.asset.fullName.contains(query, true)
                }
            }
            13 -> {
                val state = obj as SendState
                val fragment = receiver as DeleteAccountFragment
                val binding = fragment.binding
                // Amounts, hints, the button and the title are set for every state before the
                // detail text is chosen.
                binding.amount.etFiat.setText(state.fiatAmount.formatFiat())
                binding.amount.etCrypto.setText(state.cryptoAmount.formatCrypto())
                binding.amount.tvCryptoHint.setText(state.cryptoHint)
                binding.amount.tvFiatHint.setText(state.fiatHint)
                binding.confirmButton.show()
                binding.titleView.text = fragment.getString(R.string.me_delete_dialog_confirm)
                // `Failed` and `Ready` set the detail text, `Empty` leaves it as it was, and any
                // other `SendState` subtype throws.
                if (state is SendState.Failed) {
                    binding.detailText.text = fragment.getString(R.string.me_delete_dialog_send_failed)
                } else if (state is SendState.Ready) {
                    // Arguments fill the format string in this order: crypto value, fiat code,
                    // recipient, fiat value.
                    binding.detailText.text = String.format(
                        fragment.getString(R.string.me_delete_dialog_send_desc),
                        state.cryptoValue.formatCrypto(),
                        state.fiatCode,
                        state.recipient,
                        state.fiatValue.formatFiat()
                    )
                } else if (state !is SendState.Empty) {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            14 -> {
                val walletId = obj as String
                val dialog: DialogFragment = BitcoinLikeConfigurationFragment()
                dialog.withArgs("args_wallet_id" to walletId)
                dialog.show(
                    (receiver as WalletSettingsFragment).childFragmentManager,
                    "BtcWalletConfigurationDialog"
                )
                Unit
            }
            else -> (obj as Observable<Any>).doOnLifecycle(BasePresenter.ActionListener(receiver as BasePresenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
    }
}
