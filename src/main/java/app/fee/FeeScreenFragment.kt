/*
 * Abstract fragment for the fee screen. It connects a FeeViewModel to a RecyclerView of
 * FeeListItem rows and to the confirm and min controls. The adapter holds one delegate per item
 * subtype, each picked by a type-check predicate, and AsyncDifferConfig computes list diffs off
 * the main thread. bindState sends clicks into view model relays and observes the view model's
 * streams for list items, loading state, insufficient funds and confirm availability. Two lazily
 * built animators show and hide the funds error.
 */
package app.fee

import android.animation.AnimatorSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment2
import app.clicks.ClickBindings
import app.delegates.CustomFeeItemBinder
import app.delegates.DetailItemBinder
import app.delegates.LoadingStateHandler
import app.delegates.NoticeItemBinder
import app.delegates.SelectableItemBinder
import app.delegates.StaticItemBinder
import app.feediff.FeeItemDiffCallback
import app.feeitems.FeeListItem
import app.options.OptionItemBinder
import app.rxbind.FlowBinder
import presentation.Observables
import app.rxbind.RelayBinder
import app.ui.effects.ViewUtils
import app.util.LazyFactory
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import io.noone.androidwallet.App
import app.ui.binding2.FeeBinding
import app.ui.binding2.ItemBinding
import io.noone.androidwallet.databinding.ItemFeeSummaryBinding
import io.noone.androidwallet.databinding.ScreenFeeBinding

abstract class FeeScreenFragment :
    BaseFragment2<FeeViewModel, ScreenFeeBinding>(2131558578) {
    /**
     * ErrorAnimationFactory receives this fragment, with kind 0 for the show animation and 1 for
     * the hide animation. Because the values are lazy, each AnimatorSet is built on first use.
     */
    val showErrorAnimator: Lazy<*> = LazyFactory.create(ErrorAnimationFactory(this, 0))
    val hideErrorAnimator: Lazy<*> = LazyFactory.create(ErrorAnimationFactory(this, 1))

    /**
     * Delegates are matched by item type: Summary, Detail, Option and Notice use the Variant
     * predicates, and the header, selectable and custom-fee rows use their own predicates.
     */
    @Suppress("UNCHECKED_CAST")
    val feeAdapter: AsyncListDifferDelegationAdapter<FeeListItem> = AsyncListDifferDelegationAdapter(
        AsyncDifferConfig.Builder(FeeItemDiffCallback()).build(),
        DslViewBindingListAdapterDelegate(
            HeaderBindingFactory(),
            HeaderPredicate(3),
            StaticItemBinder(2),
            HeaderLayoutInflater
        ),
        DslViewBindingListAdapterDelegate<FeeListItem.Detail, FeeListItem, ItemBinding>(
            DetailRowBindingAndDiff(0) as (LayoutInflater, ViewGroup) -> ItemBinding,
            VariantBPredicate(3),
            DetailItemBinder(this, 3),
            ParentLayoutInflaterSecond
        ),
        DslViewBindingListAdapterDelegate(
            SelectableBindingFactory(0),
            SelectablePredicate(3),
            SelectableItemBinder(this, 3),
            SelectableLayoutInflater
        ),
        DslViewBindingListAdapterDelegate<FeeListItem.CustomFee, FeeListItem, FeeBinding>(
            FormBinderInflater() as (LayoutInflater, ViewGroup) -> FeeBinding,
            CustomFeePredicate(3),
            CustomFeeItemBinder(this),
            SelectableLayoutInflater
        ),
        DslViewBindingListAdapterDelegate(
            OptionBindingFactory(),
            VariantCPredicate(3),
            OptionItemBinder(this, 1),
            ParentLayoutInflaterThird
        ),
        DslViewBindingListAdapterDelegate(
            NoticeBindingFactory(),
            VariantDPredicate(3),
            NoticeItemBinder(this, 2),
            NoticeLayoutInflater
        ),
        DslViewBindingListAdapterDelegate<FeeListItem.Summary, FeeListItem, ItemFeeSummaryBinding>(
            BindingAndDiffCallback(0) as (LayoutInflater, ViewGroup) -> ItemFeeSummaryBinding,
            VariantAPredicate(3),
            SummaryItemBinder(this) as AdapterDelegateViewBindingViewHolder<FeeListItem.Summary, ItemFeeSummaryBinding>.() -> Unit,
            ParentLayoutInflater
        )
    )

    override fun viewBinder(): (View) -> ScreenFeeBinding = ScreenFeeBinding::bind

    override fun bindState(viewModel: FeeViewModel) {
        // Both confirm controls push into the same walletFlow relay, so a tap on either one
        // produces the same view model event.
        val walletClicks = viewModel.walletFlow
        RelayBinder.bind(ClickBindings.clicks(viewBinding!!.confirmButton), walletClicks)
        RelayBinder.bind(ClickBindings.clicks(viewBinding!!.confirmAction), walletClicks)
        RelayBinder.bind(ClickBindings.clicks(viewBinding!!.minButton), viewModel.minFlow)
        val binding = viewBinding!!
        binding.feeList.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        val feeList = viewBinding!!.feeList
        val adapter = feeAdapter
        feeList.setAdapter(adapter)
        // Each feeOptionsSubject emission replaces the whole item list, and the async differ works
        // out which rows changed.
        FlowBinder.observe(viewModel.feeOptionsSubject, adapter::setItems)
        FlowBinder.observe(viewModel.loadingSubject, LoadingStateHandler(this, 3))
        Observables.observe(viewModel.balanceInsufficient, ::showNotEnoughFundsForFeeError)
        val confirmButton = viewBinding!!.confirmButton
        Observables.observe(viewModel.proceedEnabled, confirmButton::setEnabled)
    }

    /**
     * Plays the show or hide animation, then pushes the opposite flag into customFeeFlow. For
     * example, true starts the show animation and sends false.
     */
    private fun showNotEnoughFundsForFeeError(errorVisible: Boolean) {
        if (errorVisible) {
            Log.d("showNotEnoughFundsForFeeError", "showAmountErrorAnimation.start")
            (showErrorAnimator.value as AnimatorSet).start()
        } else {
            Log.d("showNotEnoughFundsForFeeError", "hideAmountErrorAnimation.start")
            (hideErrorAnimator.value as AnimatorSet).start()
        }
        RelayBinder.push(requireViewModel().customFeeFlow, !errorVisible)
    }

    /**
     * The focused view is looked up through the activity; nothing happens when the activity is
     * detached or no view has focus.
     */
    final override fun onStop() {
        activity?.currentFocus?.let { focusedView ->
            ViewUtils.hideKeyboard(focusedView)
        }
        super.onStop()
    }

    final override fun onDestroy() {
        App.componentStore.release(this)
        super.onDestroy()
    }

    /**
     * Cancelling here stops animations from running against the views of a destroyed layout.
     * Reading value also builds any animator that was never used.
     */
    final override fun onDestroyView() {
        (showErrorAnimator.value as AnimatorSet).cancel()
        (hideErrorAnimator.value as AnimatorSet).cancel()
        super.onDestroyView()
    }
}
