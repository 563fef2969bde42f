package main

import com.reown.walletkit.client.Wallet
import logging.AppLog

/** Logs a WalletConnect pairing that has been made; the session proposal follows from the dapp. */
class PairingSuccessCallback(private val id: Int) : (Wallet.Params.Pair) -> Unit {
    override fun invoke(pair: Wallet.Params.Pair) {
        AppLog.d("WalletConnect", "paired: ${pair.uri}")
    }
}
