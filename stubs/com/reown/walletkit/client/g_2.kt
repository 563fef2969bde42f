// Stand-in for WalletKit's internal disconnect error callback, which the app calls under its
// minified name g_2: a Sign error reaches the wallet as a WalletKit error.
package com.reown.walletkit.client

import com.reown.sign.client.Sign

class g_2(private val onError: (Wallet.Model.Error) -> Any?) : (Sign.Model.Error) -> Unit {
    override fun invoke(error: Sign.Model.Error) {
        onError(Wallet.Model.Error(error.throwable))
    }
}
