package navigation

import app.send2.GatewayPortFactory
import io.noone.androidwallet.App
import ui.send.confirm.SendConfirmFragment
import ui.send.confirm.SendConfirmViewModel
import java.math.BigDecimal

/**
 * Makes the component of a screen of kind [kind] (2: the send confirmation [screen], on the send
 * flow the send screen registered for it).
 */
class ScreenCallback(val screen: Any, val kind: Int) : () -> ScreenCallback.ConfirmComponent? {

    override fun invoke(): ConfirmComponent? = when (kind) {
        2 -> App.sendFeature.peek<GatewayPortFactory.SendPort>(screen)?.let { ConfirmComponent(it) }
        else -> null
    }

    /** Injects the send confirmation's view model, built from its arguments and the send flow's [port]. */
    class ConfirmComponent(val port: GatewayPortFactory.SendPort) {
        fun inject(fragment: SendConfirmFragment) {
            val args = fragment.requireArguments()
            val component = App.appComponent
            fragment.pm = SendConfirmViewModel(
                component.transactionBroadcasterProvider.get(), component.walletRepositoryProvider.get(),
                component.resourcesRepositoryProvider.get(), port.state,
                args.getString("args_asset_id").orEmpty(), args.getString("args_address").orEmpty(),
                args.getSerializable("args_amount") as BigDecimal, args.getSerializable("args_fee") as BigDecimal,
                args.getLong("args_destination_tag", -1L).takeIf { it >= 0 },
                component.priceRepositoryProvider.get(), component.fiatCurrencyGatewayProvider.get(),
                component.profileRepositoryProvider.get() as app.repository2.PreferencesProfileRepository
            )
        }
    }
}
