/*
 * Builds one of several values on demand, chosen by the selector given at construction, and casts
 * the target to the type each branch needs. Branch 0 yields a request stream that starts with
 * Loading and then carries the swap result for the first stored entity. Other branches build an
 * actions adapter wired to dialog click handlers, a menu builder, a combined rate, status and
 * amount stream, a list of six stat images, a pulsing animator set, or the QR image view.
 */
package app.swap

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import app.anim.AnimHolder
import app.exchange.ExchangeDialogContext
import app.exchange2.ExchangeDialog
import app.exchange2.adapter.ExchangeActionsAdapter
import app.pin.flow.CheckPinFragment
import app.receipt.SwapReceipt
import relays.observeRelay
import app.rx.relay.RelayAdapters
import result.Outcome
import app.state.RequestState
import app.ui.binding2.MainScreenBinding
import app.ui.effects.ViewUtils
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.reactivex.rxjava3.core.Observable
import kotlin.random.Random

/**
 * Each call builds a fresh value, and nothing is cached between calls.
 */
class SendStateSupplier(private val target: Any, private val selector: Int) : () -> Any {

    override fun invoke(): Any {
        when (selector) {
            0 -> {
                // Starts with a loading state, then emits the result of the swap request
                val defaultLoadingState = Observable.just(RequestState.Loading<Outcome<SwapReceipt>>())
                val target = target as SwapPresenter
                val entityRelay = target.quoteService.entity
                val entities = observeRelay(entityRelay, entityRelay)
                // Only the first entity in the relay is used, so later entity changes do not start
                // another request.
                val walletAssets = entities.firstOrError().flatMap(SwapPresenter.EntityAssetMapper(target))
                return Observable.concat(
                    defaultLoadingState,
                    walletAssets.flatMap(SwapPresenter.SwapQuoteMapper(target)).toObservable()
                )
            }

            1 -> {
                val target = target as ExchangeDialog
                return ExchangeActionsAdapter(
                    target::onConfirmClickListener,
                    target::onBackToWalletClickListener,
                    target::onSupportClickListener,
                    target::onTryAgainClickListener
                )
            }

            2 -> {
                return androidx.appcompat.view.menu.MenuBuilder(target as Context)
            }

            3 -> {
                val target = target as ExchangeDialogContext
                val rateRelay = target.rateStore.rate
                val rates = observeRelay(rateRelay, rateRelay)
                val statusRelay = target.status
                // Emits only after the rate, status and amount sources have each produced a value,
                // then again whenever any of them changes.
                return Observable.combineLatest(
                    rates,
                    RelayAdapters.observe(statusRelay, statusRelay),
                    target.amountSource.observe(),
                    ExchangeDialogContext.ModelCombiner
                )
            }

            4 -> {
                val binding = (target as CheckPinFragment).viewBinding
                val statsPanel = (binding!! as MainScreenBinding).statsPanel
                // The list order follows image1 through image6.
                return listOf(
                    statsPanel.image1,
                    statsPanel.image2,
                    statsPanel.image3,
                    statsPanel.image4,
                    statsPanel.image5,
                    statsPanel.image6
                )
            }

            5 -> {
                val selector = target as AnimHolder
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ViewUtils.alphaPulse(selector.binding.pulseView, 0.4f, repeatCount = -1)
                )
                // nextLong excludes its upper bound, so the delay falls in 0 to 199 ms and the
                // duration in 400 to 799 ms. Pulses built together therefore get different
                // timings.
                animatorSet.startDelay = Random.nextLong(0L, 200L)
                animatorSet.duration = Random.nextLong(400L, 800L)
                return animatorSet
            }

            else -> {
                val target = target as EditAddressView
                // findViewById returns null when no view with this id exists in the hierarchy.
                return target.findViewById<ImageView>(R.id.showQRImageView)
            }
        }
    }
}
