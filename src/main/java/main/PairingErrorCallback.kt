package main

import com.reown.walletkit.client.Wallet
import logging.AppLog

/** Logs a WalletConnect pairing that failed. */
class PairingErrorCallback(private val id: Int) : (Wallet.Model.Error) -> Unit {
    override fun invoke(error: Wallet.Model.Error) {
        AppLog.e(error.throwable)
    }
}
