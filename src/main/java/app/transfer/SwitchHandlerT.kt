/*
 * Selects one of thirteen branches by caseIndex, casting p1 and the captured object to the types
 * each branch needs. Several branches wrap an incoming Observable into a NewEventSourceBuilder
 * with a branch-specific consumer and the shared empty consumer. Others act on a fragment's
 * binding, navigation or animator and return Unit, or compute a value such as a balance quantity,
 * a pixel offset or a paged result. A captured object of the wrong type for the given index fails
 * at its cast.
 */
package app.transfer

import alertlist.AlertsList
import app.flow2.AccountModel
import app.flow2.AccountModel.AccountModelF
import app.dapp.session.CryptoAssetsPresenter
import app.ui.binding2.AdaBinding
import app.ui.binding2.SettingsBinding
import provider.repository.DexRepository
import provider.repository.DexRepository.SessionMapperB
import app.fee.FeeScreenFragment
import java.math.BigInteger
import app.home.ui.MainPm
import app.home.ui.StatisticsClickObserver
import navigation.AssetRequest
import app.bottomnav.BaseNavFragment
import wallet.paper.NetworkHolder
import wallet.paper.NetworkHolder.NetworkHolderA
import result.ValueHolder
import app.pin.PasscodeHost
import app.rx.functions.RxConsumers
import rxsources.NewEventSourceBuilder
import app.security.ui.SecurityFragment
import app.send2.AmountSendPresenter
import sources.AsyncSource
import sources.AsyncSource.SourceMapperC
import app.stake.StakeState
import app.ui.effects.ViewUtils
import app.rx.functions.RxHelpers

/** Runs one of several small handlers, chosen by [caseIndex], against the [captured] object. */
class SwitchHandlerT(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Indexes above 11 fall to the else branch, which builds a source consumed by the network
     * holder's consumer.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val it = p1 as StakeState.BalanceModels.AccountBalanceD
            // Same lookup as in the other handlers but on AccountBalanceD: the first amount whose
            // unit matches the captured string, or zero when none matches.
            it.amounts.find { it.unit == captured as String }?.quantity ?: BigInteger.ZERO
        }
        // Treats the Int argument as a dimension resource id and converts it to whole pixels
        // through the fragment root view's resources.
        1 -> (captured as AlertsList.AlertsFragment).binding.rootView.resources.getDimensionPixelOffset(p1 as Int)
        2 -> {
            val r = p1 as AssetRequest
            val q = captured as BaseNavFragment
            // Navigation to the requested target happens first, and the bottom navigation is set
            // up only after it.
            q.navigateTo(r.target, r.enabled)
            q.setupBottomNav()
            Unit
        }
        3 -> {
            val it = p1 as Boolean
            val q = captured as FeeScreenFragment
            // True shows the okay and learn-more buttons and hides submit; false does the reverse,
            // so the two groups are never visible together.
            if (it) { val b = q.binding!!; ViewUtils.show((b as AdaBinding).btAdaOkay); val b2 = q.binding!!; ViewUtils.show((b2 as AdaBinding).btAdaLearnMore); val b3 = q.binding!!; ViewUtils.hide((b3 as AdaBinding).btSubmit) }
            else { val b = q.binding!!; ViewUtils.hide((b as AdaBinding).btAdaOkay); val b2 = q.binding!!; ViewUtils.hide((b2 as AdaBinding).btAdaLearnMore); val b3 = q.binding!!; ViewUtils.show((b3 as AdaBinding).btSubmit) }
            Unit
        }
        4 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), SourceMapperC(captured as AsyncSource), RxConsumers.RxEmptyConsumer)
        // The params holder goes to fetchFor unchanged, and its result is chained through i with
        // the repository's SessionMapperB.
        5 -> { val params = p1 as ValueHolder<*>; val q = captured as DexRepository; q.dexsApi.fetchFor(params).i(SessionMapperB(q)) }
        6 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), AccountModelF(captured as AccountModel), RxConsumers.RxEmptyConsumer)
        7 -> {
            val pageNumber = p1 as Int
            val pm = captured as CryptoAssetsPresenter
            // Requests the given page with a fixed size of 15; page 2 asks the loader for page 2
            // with 15 items, then schedulers are applied and the stream is wrapped as a result.
            val obs = pm.pageLoader().invoke(pageNumber, 15)
            RxHelpers.asResult(RxHelpers.withSchedulers(obs))
        }
        // The Unit argument carries no data; each call starts the host's animator set again.
        8 -> { p1 as Unit; (captured as PasscodeHost).animatorSet.value.start() }
        9 -> {
            val it = p1 as Boolean
            val q = captured as SecurityFragment
            // The listener is removed before isChecked is set and restored afterwards, so this
            // programmatic update does not invoke checkedListener; without the detach, each pushed
            // state would be handled like a user toggle.
            val lbl = q.binding!!
            (lbl as SettingsBinding).switchToggle.setOnCheckedChangeListener(null)
            val lbl2 = q.binding!!
            (lbl2 as SettingsBinding).switchToggle.isChecked = it
            val q2 = q.binding!!
            (q2 as SettingsBinding).switchToggle.setOnCheckedChangeListener(q.checkedListener)
        }
        10 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), StatisticsClickObserver(captured as MainPm), RxConsumers.RxEmptyConsumer)
        11 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), AmountSendPresenter.InputConsumer(captured as AmountSendPresenter), RxConsumers.RxEmptyConsumer)
        else -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), NetworkHolderA(captured as NetworkHolder), RxConsumers.RxEmptyConsumer)
    }
}
