/*
 * Returns a value or runs an action on target according to kind: a view lookup, a reload of
 * floating details, a lock-option relay seeded from preferences, animator sets for an overlay and
 * a skeleton placeholder, a sessions adapter, hiding the keyboard, or wrapping a fragment
 * argument. Branches that only act return Unit. Kinds 0 to 6 match exactly, and any other kind
 * reads the crypto_alert argument.
 */
package app.ui.effects

import android.animation.AnimatorSet
import android.os.Parcelable
import android.widget.TextView
import app.alerts.LockOption
import app.alerts.data.CredentialGateway
import app.dapp.session.SessionsFragment
import app.dapp.sessionlist.SessionsAdapter
import app.handlers.StreamErrorHandlers
import app.handlers.StreamSideEffects
import result.ValueHolder
import app.mappers.PresenterMappers
import app.market.networkselector.AssetNetworkSelectorFragment
import app.pin.flow.CheckPinFragment
import rx.RxSchedulers
import app.search.SearchPanel
import app.skeleton.SkeletonItem
import app.ui.binding.hideKeyboard
import app.ui.binding2.MainScreenBinding
import app.ui.floatingdetails.DetailsConsumer
import app.ui.floatingdetails.DetailsRequestMapper
import app.ui.floatingdetails.DetailsResponseMapper
import app.ui.floatingdetails.FloatingDetailsPresenter
import io.noone.ui_components.ui.TextViewChainSubTextWithEllipsize

/** Produces one of several values for [target], chosen by [kind]. */
internal class SwitchedProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as TextViewChainSubTextWithEllipsize).findViewById<TextView>(2131362846)
        1 -> {
            val presenter = target as FloatingDetailsPresenter
            val subscription = presenter.detailsSubscription
            // An earlier details request is disposed first, so only the newest load can deliver a
            // result or an error to the presenter.
            if (subscription != null) {
                subscription.dispose()
            }
            val source = presenter.detailsSource.observe()
            // Only the first value of the details source is used, and the single fails if the
            // source completes without emitting.
            val stream = source.firstOrError()
            val loaded = stream.flatMap(PresenterMappers(presenter, 8))
            val requested = loaded.flatMap(DetailsRequestMapper(presenter))
            val scheduled = RxSchedulers.observeOnMain(
                RxSchedulers.subscribeOnIo(requested.flatMap(DetailsResponseMapper(presenter)))
            )
            val withSideEffect = scheduled.doOnSuccess(StreamSideEffects(presenter, 5))
            val finishAction = io.reactivex.rxjava3.functions.Action { presenter.onLoadingFinished() }
            // doFinally runs onLoadingFinished after success, error or disposal, and the returned
            // subscription is stored so that the next call can dispose it.
            presenter.detailsSubscription = withSideEffect.doFinally(finishAction)
                .m(DetailsConsumer(presenter), StreamErrorHandlers(presenter, 7))
            Unit
        }

        2 -> {
            val savedLock = (target as CredentialGateway).preferences.getInt("lock_option", 2)
            // A missing key falls back to id 2, and the byId lookup is force-unwrapped, so a
            // stored id with no matching LockOption throws NullPointerException.
            com.jakewharton.rxrelay3.BehaviorRelay.createDefault(LockOption.byId[savedLock]!!)
        }

        3 -> {
            val set = AnimatorSet()
            val fragment = target as CheckPinFragment
            val fadeIn = (fragment.binding as MainScreenBinding).overlay.container.animateAlpha(1f)
            // This is the reverse of the hide set: the overlay fades to full alpha while the
            // bottom panel is shown, both over 200 ms.
            set.playTogether(fadeIn, showAnimator((fragment.binding as MainScreenBinding).bottomPanel))
            set.setDuration(200L)
            set
        }

        4 -> {
            val fragment = target as SessionsFragment
            SessionsAdapter(fragment::onLoadNewPage, fragment::onDeleteClicked)
        }

        5 -> {
            val set = AnimatorSet()
            set.playTogether(
                (target as SkeletonItem).binding.placeholder.content
                    .animateAlpha(0.4f, repeatMode = 2, repeatCount = -1)
            )
            set.setDuration(700L)
            // Each 700 ms pulse begins only after a 600 ms start delay.
            set.setStartDelay(600L)
            set
        }

        6 -> {
            hideKeyboard((target as SearchPanel).input)
            Unit
        }

        else -> {
            // requireArguments throws if the fragment has no arguments, and a missing crypto_alert
            // entry is wrapped as null.
            ValueHolder((target as AssetNetworkSelectorFragment).requireArguments().getParcelable<Parcelable>("crypto_alert"))
        }
    }
}
