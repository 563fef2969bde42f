/*
 * Sends a no-argument supplier to one of four handlers, chosen by kind, and casts the target to
 * the type that handler needs. Any kind other than 0, 1 or 2 goes to the selected-wallet observer.
 * A wrong target type fails only when invoke runs.
 */
package app.ui.callbacks

import balances.BalancesPresenter
import app.wallet6.AppComponent
import app.mnemonic.WalletInsertAdapter
import factories.ModelFactory
import factories.PresenterFactory
import host.ScreenHost
import inject.Caching
import io.noone.androidwallet.App
import io.noone.androidwallet.ui.wallet.TooltipView
import app.wallet.ui.ActionDispatcher
import selector.WalletSelectorPresenter
import streams.StreamWrapper
import app.ui.effects.ViewUtils
import walletlist.WalletAdapter

// Each kind selects one of the suppliers bundled in this class.
class SwitchSupplier(
    val target: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> { createComponent() }
            1 -> { formatSubtitle() }
            2 -> { hideTooltip() }
            else -> { observeSelectedWallet() }
        }
    }

    // Builds the screen's providers on top of the app component.
    private fun createComponent(): WalletInsertAdapter {
        val component: AppComponent = App.component
        val dispatcher = ActionDispatcher(target as ScreenHost)
        val adapter = WalletInsertAdapter()
        val modelProvider = Caching.cached(ModelFactory(dispatcher, 0))
        adapter.modelProvider = modelProvider
        val storageProvider = component.core.storageProvider
        // The same cached model provider is also passed into the presenter factory, so the adapter
        // and its presenters share one provider instance.
        adapter.presenterProvider = Caching.cached(PresenterFactory(dispatcher, storageProvider, modelProvider))
        return adapter
    }

    private fun formatSubtitle(): Any? {
        val presenter = target as WalletSelectorPresenter
        // The presenter's subtitle is formatted with an empty string as the second argument.
        return presenter.subtitleFormatter.format(presenter.subtitle, "")
    }

    private fun hideTooltip() {
        val tooltip: TooltipView = (target as WalletAdapter.WalletViewHolder).binding.tooltip
        ViewUtils.hide(tooltip)
    }

    private fun observeSelectedWallet(): Any? {
        val presenter = target as BalancesPresenter
        val source = presenter.state.observe()
        // Returns a wrapped stream over the presenter's state, mapped through
        // SelectedWalletMapper, rather than a current value.
        return StreamWrapper(source).map(BalancesPresenter.SelectedWalletMapper)
    }
}
