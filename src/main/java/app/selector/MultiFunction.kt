/*
 * One function class whose behaviour is chosen by kind. Kind 0 builds an empty selector model
 * titled with the presenter's defaultTitle, and kind 1 switches the main screen's panels for a
 * LockOption. Kind 2, or any other number, wraps an observable with a subscribe-time observer from
 * the statistics presenter or from the send-confirm view model. source must be the type that kind
 * expects, or the cast throws ClassCastException.
 */
package app.selector

import app.brarenia.model.BrareNiaModels
import app.statistics.StatisticsPresenter
import app.ui.binding2.MainScreenBinding
import app.ui.effects.ViewUtils
import app.selector.LockOption
import io.reactivex.rxjava3.core.Observable
import mainscreen.MainScreenFragment
import ui.send.confirm.SendConfirmViewModel

class MultiFunction(
    val source: Any,
    val kind: Int
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                // The input value, which is the error when this serves as errorMapper, is ignored.
                return BrareNiaModels.createEmpty((source as DalreNorPresenter).defaultTitle, "")
            }
            1 -> {
                when (value as LockOption) {
                    LockOption.ALL_COLLAPSED -> {
                        // binding!! throws once the fragment's binding is null, so this must run
                        // while the view exists. This case and EXPAND_BOTTOM_FIELD differ only in
                        // hiding, rather than showing, iv6 and iv1.
                        val binding = (source as MainScreenFragment).binding!! as MainScreenBinding
                        ViewUtils.show(binding.detailsPanel.root)
                        ViewUtils.makeInvisible(binding.searchBar.root)
                        ViewUtils.show(binding.statsPanel.root)
                        ViewUtils.hide(binding.statsPanel.iv6)
                        ViewUtils.hide(binding.statsPanel.iv1)
                    }
                    LockOption.EXPAND_BOTTOM_FIELD -> {
                        val binding = (source as MainScreenFragment).binding!! as MainScreenBinding
                        ViewUtils.show(binding.detailsPanel.root)
                        ViewUtils.makeInvisible(binding.searchBar.root)
                        ViewUtils.show(binding.statsPanel.root)
                        ViewUtils.show(binding.statsPanel.iv6)
                        ViewUtils.show(binding.statsPanel.iv1)
                    }
                    // EXPAND_TOP_FIELD leaves iv6 and iv1 as they were.
                    LockOption.EXPAND_TOP_FIELD -> {
                        val binding = (source as MainScreenFragment).binding!! as MainScreenBinding
                        ViewUtils.hide(binding.detailsPanel.root)
                        ViewUtils.makeInvisible(binding.statsPanel.root)
                        ViewUtils.show(binding.searchBar.root)
                    }
                }
                return Unit
            }
            // doOnLifecycle calls the observer on each subscription and does nothing on dispose.
            2 -> return (value as Observable<Any>).doOnLifecycle(StatisticsPresenter.StatisticClickObserver(source as StatisticsPresenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
            else -> return (value as Observable<Any>).doOnLifecycle(SendConfirmViewModel.ActionSubscriber(source as SendConfirmViewModel), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        }
    }
}
