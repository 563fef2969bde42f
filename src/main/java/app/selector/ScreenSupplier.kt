/*
 * Supplier whose source type and result are chosen by kind. Kind 0 streams all repository items,
 * and kind 1 builds the history screen's dependency component from the fragment's arguments. Kind
 * 2 combines wallets with the asset source for asset selection. Any other number merges wallets,
 * balances, visibility settings and totals for the selection presenter.
 */
package app.selector

import app.asset.ui.AssetSelectViewModel
import app.telvator.AssetSelectionPresenter
import app.list.FilterTab
import app.list.HistoryFragment
import historydi.HistoryComponentImpl
import historyfilter.HistoryFilterState
import historymodules.HistoryModule
import io.noone.androidwallet.App
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import rxutils.FlowableUtils

class ScreenSupplier(
    val source: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (source as LoaderFunction).useCase.repository.observeAll()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .o(LoaderFunction.ItemsMapper)
            }
            1 -> {
                val fragment = source as HistoryFragment
                val mainComponent = App.mainComponentHolder.get(fragment)
                // Without a main component for this fragment, nothing is built and null is
                // returned.
                if (mainComponent != null) {
                    val historyFragmentComponentBuilder = mainComponent.historyComponentBuilder()
                    historyFragmentComponentBuilder.filterState =
                        fragment.requireArguments().getParcelable<HistoryFilterState>("args_filter_state")!!
                    // A missing entry-point key reads as 0, the first FilterTab; an index past the
                    // end of the enum throws ArrayIndexOutOfBoundsException.
                    val entryPoint = FilterTab.values()[fragment.requireArguments().getInt(
                        "args_entry_point_history_screen"
                    )]
                    historyFragmentComponentBuilder.entryPoint = entryPoint
                    // Dagger's requirement checks throw IllegalStateException if either value is
                    // null, before the component is created.
                    dagger.internal.Preconditions.checkBuilderRequirement(historyFragmentComponentBuilder.filterState, HistoryFilterState::class.java)
                    dagger.internal.Preconditions.checkBuilderRequirement(historyFragmentComponentBuilder.entryPoint, FilterTab::class.java)
                    val module = HistoryModule(0)
                    return HistoryComponentImpl(
                        historyFragmentComponentBuilder.appComponent,
                        historyFragmentComponentBuilder.coreComponent,
                        module,
                        historyFragmentComponentBuilder.filterState,
                        historyFragmentComponentBuilder.entryPoint
                    )
                }
                return null
            }
            2 -> {
                val viewModel = source as AssetSelectViewModel
                // Emits only after both wallets and assets have emitted, then again on each new
                // value from either, paired by AssetWalletZipper.
                return Flowable.combineLatest(
                    viewModel.getWalletsUseCase.execute(),
                    FlowableUtils.fromSource(viewModel.assetSource),
                    AssetSelectViewModel.AssetWalletZipper(viewModel)
                )
            }
            else -> {
                val presenter = source as AssetSelectionPresenter
                val wallets = presenter.walletRepository.observeWallets()
                val balanceFormatter = presenter.balanceFormatter
                // The four streams and AssetCombiner go to Flowable.d; the balance stream is first
                // passed through q with EmptyStateMapper, then keeps only its latest value under
                // backpressure.
                return Flowable.d(
                    wallets,
                    balanceFormatter.observeBalances(false).q(
                        AssetSelectionPresenter.EmptyStateMapper(presenter),
                        Int.MAX_VALUE
                    ).toFlowable(BackpressureStrategy.LATEST),
                    presenter.visibilitySettings.observe(),
                    balanceFormatter.observeTotals(),
                    AssetSelectionPresenter.AssetCombiner
                )
            }
        }
    }
}
