/*
 * Shows the statistics screen and routes lifecycle and view callbacks into StatisticsPresenter
 * actions. The presenter is injected into pm through a component that is requested in
 * injectDependencies and released in onDestroy before the base teardown. render sets the title,
 * binds the back button and installs a grid with custom span sizes and the shared adapter. It then
 * pushes itemsState into the adapter and opens the set-limits dialog on every navigation command,
 * whatever its value.
 */
package app.statistics

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import presentation.BaseFragment2
import databinding.ScreenStatisticBinding
import domain.StatisticsPeriod
import factories.AdapterFactory
import factories.ComponentFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import layouts.LayoutManagerFactory
import presentation.Presenter
import presentation.bindTo
import presentation.passTo
import presentation.send
import app.settings.limits.SetLimitsDialog
import limitsscreen.SetLimitsScreenType
import ui.StatisticsAdapter
import ui.ViewCallbacks
import extensions.clicks
import javax.inject.Inject

class StatisticsFragment : BaseFragment2<ScreenStatisticBinding>(R.layout.screen_statistic),
    ViewCallbacks {

    override fun getBindingFunction(): (View) -> ScreenStatisticBinding = ScreenStatisticBinding::bind

    @Inject
    lateinit var pm: StatisticsPresenter

    override fun onShow() {
        Unit passTo (presentationModel as StatisticsPresenter).refreshAction
    }

    override fun onHide() {
        Unit passTo (presentationModel as StatisticsPresenter).limitAction
    }

    override fun onTick() {
        Unit passTo (presentationModel as StatisticsPresenter).refreshTrigger
    }

    /**
     * pm is lateinit, so reading presenter before injectDependencies has run throws
     * UninitializedPropertyAccessException.
     */
    override val presenter: Presenter get() = pm

    override fun render(model: Presenter) {
        val presenter = model as StatisticsPresenter
        binding!!.includedBinding.title.text = getString(R.string.statistics_title)
        binding!!.includedBinding.backButton.clicks() bindTo presenter.backAction

        // This lazy delegate is local to render, so each render builds a new layout manager. The
        // adapter property below, by contrast, is shared across renders.
        val gridLayoutManager: GridLayoutManager by lazy(LayoutManagerFactory(this, 5))
        gridLayoutManager.spanSizeLookup = StatisticsSpanLookup(this)

        binding!!.list.layoutManager = gridLayoutManager
        binding!!.list.adapter = adapter

        presenter.itemsState bindTo adapter::submitList

        // The limit's button shows the set-limits sheet over the statistics.
        presenter.navigationEvents bindTo { SetLimitsDialog.SetLimitsDialogFactory.newInstance(SetLimitsScreenType.Creation).show(childFragmentManager, "SetLimitsScreen") }
    }

    override fun injectDependencies() {
        // If get returns null, inject is skipped and pm stays uninitialised.
        App.components.get(this, ComponentFactory(2))?.inject(this)
    }

    override fun onDestroy() {
        App.components.release(this)
        super.onDestroy()
    }

    override fun onAdd(period: StatisticsPeriod) {
        (presentationModel as StatisticsPresenter).periodAction.send(period)
    }

    /**
     * Removal sends the flag false, while a selection through PeriodSelectObserver sends true.
     */
    override fun onRemove(period: StatisticsPeriod?) {
        (presentationModel as StatisticsPresenter).periodState.send(PeriodChange(period, false))
    }

    override fun setEnabled(attached: Boolean) {
        this.attached = attached
    }

    var attached = false

    val adapter: StatisticsAdapter by lazy(AdapterFactory(this, 6))
}
