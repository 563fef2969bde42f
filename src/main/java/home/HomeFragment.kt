package home

import android.view.View
import androidx.fragment.app.Fragment
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenHomeBinding
import main.WalletTabFragment
import tabs.HistoryTab
import tabs.MarketTab
import tabs.SettingsTab
import tabs.Tab
import tabs.WalletTab

/**
 * Home: the app's main screen, its tabs (wallet, market, history, settings) switched by the bottom
 * bar. Each tab's screen is made the first time it is shown and then kept (hidden while another tab
 * shows) under the tab's tag in this screen's child fragment manager.
 */
class HomeFragment : PresenterFragment<HomePm, ScreenHomeBinding>(R.layout.screen_home) {

    override fun providePresenter(): HomePm = HomePm(App.appComponent.walletRepositoryProvider.get())

    override fun bindingFactory(): (View) -> ScreenHomeBinding = ScreenHomeBinding::bind

    override fun bindPresenter(presenter: HomePm) {
        binding.homeTabs.setOnItemSelectedListener { item ->
            presenter.selectTabAction.accept(TabSelection(tabOf(item.itemId), true))
            true
        }
        presenter.renderWhileBound(presenter.selectedTab) { showTab(it) }
    }

    /** Takes a feature module's result, when the module hands the user back to Home. */
    fun handleModuleResult(result: Any) {
        presentationModel.moduleResultAction.accept(result)
    }

    /** Takes a feature module's error, when the module hands the user back to Home. */
    fun handleModuleError(error: Throwable) {
        presentationModel.moduleErrorAction.accept(error)
    }

    private fun showTab(selection: TabSelection) {
        val tab = selection.tab
        binding.homeTabs.menu.findItem(itemOf(tab))?.isChecked = true
        val manager = childFragmentManager
        val existing = manager.findFragmentByTag(tab.tag)
        val shown = manager.fragments.filter { !it.isHidden && it != existing }
        if (existing != null && !existing.isHidden && shown.isEmpty()) return
        val transaction = manager.beginTransaction()
        if (selection.smoothScroll) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        shown.forEach { transaction.hide(it) }
        if (existing == null) {
            transaction.add(R.id.homeContainer, createScreen(tab), tab.tag)
        } else {
            transaction.show(existing)
        }
        transaction.commit()
    }

    /** The screen of [tab]; the market, history and settings screens are made from their class names. */
    private fun createScreen(tab: Tab): Fragment = when (tab) {
        WalletTab -> WalletTabFragment()
        MarketTab -> instantiate(MARKET_SCREEN)
        HistoryTab -> instantiate(HISTORY_SCREEN)
        else -> instantiate(SETTINGS_SCREEN)
    }

    private fun instantiate(className: String): Fragment =
        childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, className)

    private fun tabOf(itemId: Int): Tab = when (itemId) {
        R.id.nav_market -> MarketTab
        R.id.nav_wallets -> HistoryTab
        R.id.nav_more -> SettingsTab
        else -> WalletTab
    }

    private fun itemOf(tab: Tab): Int = when (tab) {
        MarketTab -> R.id.nav_market
        HistoryTab -> R.id.nav_wallets
        SettingsTab -> R.id.nav_more
        else -> R.id.nav_home
    }

    private companion object {
        const val MARKET_SCREEN = "app.market.MarketFragment"
        const val HISTORY_SCREEN = "app.list.HistoryFragment"
        const val SETTINGS_SCREEN = "app.settings2.SettingsFragment"
    }
}
