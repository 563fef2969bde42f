package app.exchange

import app.events.EventListener
import app.wallet6.TokenFactory
import io.noone.androidwallet.App

/** Makes the listener that gives [fragment] its presenter, for the wallet its "args_wallet_id" argument names. */
class ConfigurationListenerFactory(private val fragment: BitcoinLikeConfigurationFragment) : () -> EventListener {

    override fun invoke(): EventListener {
        val walletId = fragment.requireArguments().getString("args_wallet_id")
            ?: throw IllegalArgumentException("walletId is required")
        return TokenFactory(App.appComponent, walletId)
    }
}
