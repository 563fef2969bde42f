/*
 * Builds one object per call for seven kinds. These are a component, a controller, a view lookup,
 * an intro fade animation, a restarted quote request, a notification topic stream and an alerts
 * source read from arguments. Nothing is cached here, so each invoke creates or looks up its
 * result again.
 */
package app.swap

import android.animation.AnimatorSet
import android.widget.ImageView
import animation.SimpleAnimatorListener
import animation.fadeAnimator
import changellydi.ChangellyComponentImpl
import databinding.FragmentIntroBinding
import dex.DexCallbacks
import dex.DexErrorConsumer
import dex.DexPm
import dex.DexQuoteConsumer
import dex.DexQuoteMapper
import exchangedi.ExchangeComponent
import intro.IntroCallbacks
import intro.IntroFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.alerts.price_alerts.PriceAlertsListViewModel
import io.noone.ui_components.ui.LockedBalanceButton
import models.NotificationTopic
import navigation.AlertsSource
import options.OptionsCallbacks
import pricealerts.PriceAlertsPm
import rx.observeOnMain
import rx.subscribeOnIo
import rxdisposables.Disposals
import rxobservable.FirstItemSingle
import rxsingle.ErrorActionSingle
import rxsingle.FlatMapSingle
import rxsingle.SuccessActionSingle
import summary.SummaryController
import summaryui.SummaryFragment

// Creates a value on demand; kind selects what is built from target.
class DeferredFactory(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> { val it = target as ExchangeComponent; ChangellyComponentImpl(it) }
        1 -> { val it = target as SummaryFragment; SummaryController(it) }
        2 -> { val it = target as LockedBalanceButton; it.findViewById<ImageView>(R.id.locked_icon_image) }
        3 -> { val it = target as IntroFragment
            AnimatorSet().also { animatorSet ->
                animatorSet.playTogether(fadeAnimator((it.binding!! as FragmentIntroBinding).content))
                // The duration is in milliseconds, so the fade lasts half a second, and
                // IntroCallbacks kind 0 is notified through the listener.
                animatorSet.duration = 500
                animatorSet.addListener(SimpleAnimatorListener(IntroCallbacks(it, 0)))
            } }
        4 -> { val it = target as DexPm
            // Any earlier quote subscription is disposed first, so a restart replaces the running
            // request instead of adding a second one.
            it.quoteDisposable?.let { disposable -> Disposals.dispose(disposable) }
            val quotes = FlatMapSingle(FirstItemSingle(it.repository.observeNetworks()), DexQuoteMapper(it))
            // The work subscribes on the IO scheduler and delivers on the main thread. On success
            // OptionsCallbacks kind 5 runs, and on error DexCallbacks kind 0 runs, ahead of the
            // final consumers. The new disposable is kept for the next restart.
            val scheduled = observeOnMain(subscribeOnIo(quotes))
            it.quoteDisposable = ErrorActionSingle(SuccessActionSingle(scheduled, OptionsCallbacks(it, 5)), DexCallbacks(it, 0))
                .subscribe(DexQuoteConsumer(it), DexErrorConsumer); Unit }
        5 -> { val it = target as PriceAlertsPm; it.notifications.observeTopic(NotificationTopic.PRICE_ALERT) }
        else -> { val it = target as PriceAlertsListViewModel
            // Falls back to the SETTINGS ordinal when args is null or lacks args_source; a stored
            // ordinal outside entries throws IndexOutOfBoundsException.
            AlertsSource.entries[it.args?.getInt("args_source", AlertsSource.SETTINGS.ordinal) ?: AlertsSource.SETTINGS.ordinal] }
    }
}
