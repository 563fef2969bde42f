/*
 * Builds one of seven objects from a single captured argument, chosen by caseIndex: a ChatInjector
 * wired with a wallet-details presenter provider, Rx streams over address selection state, stored
 * notifications and wallet alerts, a PortfolioAdapter, an error-message source, or an amount
 * EditText. The instance holds no state beyond arg and caseIndex, so each invoke rebuilds its
 * result. arg must be the type the chosen case casts to, or the cast throws ClassCastException.
 */
package app.rx.lambdas

import android.widget.EditText
import app.alerts.data.NotificationsGateway
import app.alerts.model.Alerts
import app.asset.ui.AssetSelectViewModel
import app.dapp.session.CryptoAssetsPresenter
import app.wallet6.ChatInjector
import app.handlers.WalletDetailsFactory
import app.di.modules.AddressesListModule
import app.errors.ErrorMessages
import app.portfolio.PortfolioFragment
import app.portfolio.list.PortfolioAdapter
import app.selector.AddressesSelector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.AmountView

class AddressesFactory(
    private val arg: Any?,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val appComponent = App.appComponent()
                // A null or non-String arg throws here, before any wiring happens.
                val walletId = arg as String
                val module = AddressesListModule()
                val injector = ChatInjector()
                val walletIdFactory = InstanceFactory.create(walletId)
                val impl = appComponent.impl
                // DoubleCheck.provider memoizes, so WalletDetailsFactory builds the presenter at
                // most once and every later get returns that same instance.
                injector.presenterProvider = DoubleCheck.provider(
                    WalletDetailsFactory(
                        module,
                        walletIdFactory,
                        impl.gatewayProvider,
                        impl.settingsProvider,
                        impl.balanceProvider,
                    )
                )
                return injector
            }
            1 -> {
                val relay = (arg as AddressesSelector).assetState.relay
                // hide() stops consumers from casting back to the relay, and firstOrError takes
                // only one state before the stream completes.
                return relay.hide().firstOrError().map(AddressesSelector.StateMapper)
            }
            2 -> {
                val source = (arg as NotificationsGateway).dao.loadAll()
                return source.toObservable().map(NotificationsGateway.ItemsMapper)
            }
            3 -> return (arg as CryptoAssetsPresenter).alertsRepository.observe(Alerts.WALLET_ALERT)
            4 -> {
                val fragment = arg as PortfolioFragment
                val context = fragment.requireContext()
                return PortfolioAdapter(fragment::onCryptoClicked, fragment::onTotalBalanceClicked, context)
            }
            5 -> {
                val viewModel = arg as AssetSelectViewModel
                val message = viewModel.resourceProvider.getString(R.string.address_view_error)
                return ErrorMessages.create(viewModel.errorSource, message)
            }
            else -> return (arg as AmountView).findViewById<EditText>(R.id.amount_field_EditText)
        }
    }
}
