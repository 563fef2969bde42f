/*
 * Picks one of thirteen branches by caseIndex and casts p1 and the captured object to the types
 * that branch uses. Branches either wrap an Observable into a NewEventSourceBuilder with a
 * per-case consumer and the shared empty consumer, or act directly on a presenter, adapter or view
 * binding and return Unit. The else branch maps an error state onto the delete-account error
 * label: state A fades it out, state B sets its text and fades it in, and any other state throws.
 */
package app.transfer

import deleteaccount.DeleteAccountFragment
import adapter.AdapterScope
import app.flow2.AccountModel
import app.flow2.AccountModel.AccountModelB
import base.closeScreen
import app.dapp.session.CryptoAssetsPresenter
import databinding.DeleteAccountBinding
import databinding.FeeItemBinding
import app.ui.binding2.RecyclerBinding
import errors.ErrorState
import events.EventJ
import app.fee.ClickListener
import app.fee.FeeScreenFragment
import app.ui.flows.ScreenUpdateFunction
import java.math.BigInteger
import screens.ListScreen
import app.home.ui.MainPm
import app.bottomnav.BaseNavFragment
import portfolio.AssetHolder
import presentation.update
import app.selector.PresenterJ
import app.rx.functions.RxConsumers
import rxsources.NewEventSourceBuilder
import screens.ScreenFragment
import app.send2.AmountSendPresenter
import app.send2.AmountSendPresenter.ClearErrorMessageConsumer
import sources.AsyncSource
import sources.AsyncSource.SourceMapperB
import app.stake.StakeState
import app.trade.MultiTaskHandler
import app.ui.effects.ViewUtils
import common.EventWrapper

/** Runs one of several small handlers, chosen by [caseIndex], against the [captured] object. */
class SwitchHandlerU(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Returns the quantity of the first amount whose unit equals the captured string, or zero
        // when no unit matches.
        0 -> {
            val it = p1 as StakeState.BalanceModels.AccountBalanceC
            it.amounts.find { it.unit == captured as String }?.quantity ?: BigInteger.ZERO
        }
        1 -> { p1 as Boolean; captured as BaseNavFragment; Unit }
        // Replaces the adapter's items with the incoming list as given, without filtering or
        // sorting.
        2 -> { val it = p1 as List<*>; ListScreen.DEFAULT; (captured as ListScreen).adapter.value.setItems(it); Unit }
        // Binds the row's update function with argument 1, then sets a click listener on the row
        // root that holds both the adapter scope and the fragment.
        3 -> { val b = p1 as AdapterScope; b.bind(ScreenUpdateFunction(b, 1)); (b.binding as FeeItemBinding).rootView.setOnClickListener(ClickListener(0, b, captured as FeeScreenFragment)); Unit }
        // The event's value is relayed on the bus before navigation closes the screen, so the
        // order of these two calls is kept.
        4 -> { val e = p1 as EventJ; val pm = captured as PresenterJ; pm.bus.relay.accept(EventWrapper(e.value)); pm.navigation.closeScreen(); Unit }
        5 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), SourceMapperB(captured as AsyncSource), RxConsumers.RxEmptyConsumer)
        6 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), AccountModelB(captured as AccountModel), RxConsumers.RxEmptyConsumer)
        // The flag is stored on the adapter before buildItems runs, so the rebuilt list is
        // produced after the change and then pushed to itemsSubject.
        7 -> { val it = p1 as Boolean; val pm = captured as CryptoAssetsPresenter; pm.listAdapter.enabled = it; val sorted = pm.listAdapter.buildItems(); pm.itemsSubject.update(sorted); Unit }
        // When the recycler has no layout manager the scroll to the top is skipped instead of
        // failing.
        8 -> { p1 as Unit; val b = (captured as ScreenFragment).binding!!; (b as RecyclerBinding).recyclerView.layoutManager?.scrollToPosition(0); Unit }
        9 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), MultiTaskHandler(captured as MainPm, 12), RxConsumers.RxEmptyConsumer)
        10 -> NewEventSourceBuilder((p1 as io.reactivex.rxjava3.core.Observable<*>), ClearErrorMessageConsumer(captured as AmountSendPresenter), RxConsumers.RxEmptyConsumer)
        // first throws NoSuchElementException when no holder carries this asset id.
        11 -> { val token = p1 as String; val list = captured as List<AssetHolder>; list.first { it.asset.assetId == token } }
        else -> { val state = p1 as ErrorState; val q = captured as DeleteAccountFragment; if (state == ErrorState.ErrorStateA) { val b = q.binding!!; ViewUtils.fadeOut((b as DeleteAccountBinding).tvError, 200, 3) } else { if (state !is ErrorState.ErrorStateB) throw NoWhenBranchMatchedException(); val b = q.binding!!; (b as DeleteAccountBinding).tvError.text = state.message; val b2 = q.binding!!; ViewUtils.fadeIn((b2 as DeleteAccountBinding).tvError, 200, 3) }; Unit }
    }
}
