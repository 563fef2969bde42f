// Stand-in for WalletKit's internal disconnect success callback, which the app calls under its
// minified name f_2: when the Sign client has disconnected, it reports the wallet's parameters.
package com.reown.walletkit.client

import com.reown.sign.client.Sign

class f_2(private val onSuccess: (Wallet.Params.SessionDisconnect) -> Any?, private val params: Wallet.Params.SessionDisconnect) :
    (Sign.Params.Disconnect) -> Unit {
    override fun invoke(disconnect: Sign.Params.Disconnect) {
        onSuccess(params)
    }
}
