package app.send2

import app.asset.data.AssetRepository
import app.asset.ui.AssetSelectViewModel
import app.asset.ui.CallerScreen
import app.balances.DalreNorPresenter
import app.send.GetWalletsUseCase
import app.walletselect.WalletItemMapper
import dagger.internal.Factory
import dalrenor.ComponentInjector
import dalrenor.Injector
import io.noone.androidwallet.R
import resources.WalletSource
import selection.SelectorType
import selectorpm.SelectorPm
import texts.SelectorFormatter
import walletscope.DalreNorScope

/**
 * Makes the injector of a selector of kind [kind] (1: DalreNorFragment) for [type] on [scope]: the
 * wallets selector lists the wallets by name, the wallets sheet the wallets and the coins without one.
 */
class ComponentFactories(
    private val kind: Int,
    private val type: SelectorType,
    private val scope: DalreNorScope
) : () -> Injector? {
    override fun invoke(): Injector? = when (kind) {
        1 -> ComponentInjector().also { it.viewModelProvider = Factory { presenter() } }
        else -> throw IllegalArgumentException("No selector component of kind $kind")
    }

    /** The presenter of the wallets selector of [type]: what it lists. */
    private fun presenter(): SelectorPm<*> {
        val app = scope.appComponent
        val resources = app.resourcesRepositoryProvider.get()
        return when (type.items) {
            SelectorType.Items.WALLETS -> DalreNorPresenter(
                resources.getString(R.string.exist1_selector_title),
                WalletSource(app.walletRepositoryProvider, app.selectedWalletSourceProvider.get()),
                SelectorFormatter(resources.getString(R.string.exist1_selector_title))
            )
            SelectorType.Items.SHEET -> AssetSelectViewModel(
                AssetRepository(app.assetDaoProvider),
                GetWalletsUseCase(app.walletRepositoryProvider),
                CallerScreen.Source.RECEIVE,
                WalletItemMapper(),
                resources.getString(R.string.wallets_sheet_title),
                resources,
                ""
            )
        }
    }
}
